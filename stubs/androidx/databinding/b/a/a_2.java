// Stand-in for the data-binding base-adapters library's mapper, under the short name the app's
// mapper lists as its dependency. That library has no layouts of its own, so it binds nothing.
package androidx.databinding.b.a;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;
import androidx.databinding.e;

public final class a_2 extends c_2 {
    @Override
    public ViewDataBinding a(e bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(e bindingComponent, View view, int layoutId) {
        return null;
    }
}
