/*
 * Stand-in for the recycler-view library's DividerItemDecoration, under the short name the app
 * calls: a thin line between rows, the theme's list divider.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

public class g extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public g(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    Drawable divider() {
        return divider;
    }
}
