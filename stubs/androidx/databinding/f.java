// Stand-in for DataBindingUtil under the short name MainActivity and the fragments call; it
// inherits DataBindingUtil's static methods.
package androidx.databinding;

public class f extends DataBindingUtil {
}
