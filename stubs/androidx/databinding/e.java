// Stand-in for the data-binding component under the short name the app's mapper uses; it is a
// DataBindingComponent so the mapper can hand it on to the bindings it creates.
package androidx.databinding;

public interface e extends DataBindingComponent {
}
