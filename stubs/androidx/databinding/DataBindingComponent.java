// Stand-in for the data-binding library's DataBindingComponent: the (here empty) holder of
// binding-adapter instances that is handed to every binding.
package androidx.databinding;

public interface DataBindingComponent {
}
