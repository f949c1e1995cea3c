// Stand-in for the data-binding library's DataBindingUtil: inflates a layout (or sets it as an
// activity's content) and returns the binding the app's mapper makes for it.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    /** inflate(inflater, layoutId, parent, false): inflates without attaching, then binds. */
    public static ViewDataBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return bind(inflater.inflate(layoutId, parent, false), layoutId);
    }

    /** Sets the layout as the activity's content and binds what was added. */
    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content.getChildCount() == 1) {
            return bind(content.getChildAt(0), layoutId);
        }
        View[] views = new View[content.getChildCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = content.getChildAt(i);
        }
        return mapper.getDataBinder(null, views, layoutId);
    }

    private static ViewDataBinding bind(View root, int layoutId) {
        // A root that is already bound carries its binding as tag (see setRootTag).
        if (root.getTag() instanceof ViewDataBinding) {
            return (ViewDataBinding) root.getTag();
        }
        return mapper.getDataBinder(null, root, layoutId);
    }
}
