// Stand-in for the data-binding library's ViewDataBinding: the base of the generated bindings.
// It finds the layout's views, watches the bound observable and re-runs the bindings on the
// main thread after a change.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /** The platform SDK level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The root view of the bound layout. */
    private final View mRoot;

    /** The observables watched, one per local field. */
    private final Observable[] localFields;
    private final PropertyListener listener = new PropertyListener(this);
    private boolean pendingRebind;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        localFields = new Observable[localFieldCount];
    }

    /** Layouts included in the bound layout (none in this app). */
    protected static final class IncludedLayouts {
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** The watched local field reported a change of fieldId; true to rebind. */
    protected abstract boolean onFieldChange(int localFieldId, int fieldId);

    /** Runs the bindings now if any are pending. */
    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** The root view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Schedules executePendingBindings on the main thread, once until it has run. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        mainHandler.post(rebindRunnable);
    }

    /** Stores this binding on the root view so it can be found again. */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /** updateRegistration(0, observable): watch this observable instead of the previous one. */
    protected void updateRegistration(Observable observable) {
        Observable old = localFields[0];
        if (old == observable) {
            return;
        }
        if (old != null) {
            old.removeOnPropertyChangedCallback(listener);
        }
        localFields[0] = observable;
        if (observable != null) {
            observable.addOnPropertyChangedCallback(listener);
        }
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /**
     * Walks the view tree from root into an array of count slots: the root tagged
     * "layout/<name>_N" goes to slot N, a view tagged "binding_N" to slot N, a view whose id is in
     * viewsWithIds to that slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int count,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        mapBindings(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, boolean isRoot, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (isRoot && tag instanceof String && ((String) tag).startsWith("layout")) {
            String name = (String) tag;
            index = Integer.parseInt(name.substring(name.lastIndexOf('_') + 1));
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    /** Forwards property changes of the watched observable; holds the binding weakly. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> binding;

        PropertyListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding target = binding.get();
            if (target == null) {
                sender.removeOnPropertyChangedCallback(this);
            } else if (target.localFields[0] == sender && target.onFieldChange(0, fieldId)) {
                target.requestRebind();
            }
        }
    }
}
