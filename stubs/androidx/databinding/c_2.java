// Stand-in for the data-binding library's DataBinderMapper, under the short name the app's mapper
// extends: turns an inflated layout into its binding object.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class c_2 {
    /** The mappers this one depends on (collectDependencies); none unless overridden. */
    public List<c_2> a() {
        return Collections.emptyList();
    }

    /** Binding for a layout whose root is several views (a merge layout), or null if unknown. */
    public abstract ViewDataBinding a(e bindingComponent, View[] views, int layoutId);

    /** Binding for a layout inflated into the single root view, or null if unknown. */
    public abstract ViewDataBinding a(e bindingComponent, View view, int layoutId);
}
