// Stand-in for the data-binding library's DataBinderMapper: turns an inflated layout into its
// binding object.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    /** The mappers this one depends on; none unless overridden. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /** Binding for a layout whose root is several views (a merge layout), or null if unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Binding for a layout inflated into the single root view, or null if unknown. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
