/*
 * Stand-in for the recycler-view library's DividerItemDecoration: a thin line between rows, the theme's list divider.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/**
 * Dividers are shown only between rows here; the library's decoration also draws one after the
 * last row.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    Drawable divider() {
        return divider;
    }
}
