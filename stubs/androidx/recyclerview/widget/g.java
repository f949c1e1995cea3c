/*
 * Stand-in for the recycler-view library's DividerItemDecoration, under the short name the app
 * calls: a thin line between rows, the theme's list divider.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class g extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public g(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        Drawable themed = a.getDrawable(0);
        a.recycle();
        if (themed == null || themed.getIntrinsicHeight() <= 0) {
            GradientDrawable line = new GradientDrawable();
            line.setColor(0x1F000000);
            line.setSize(1, 1);
            themed = line;
        }
        divider = themed;
    }

    @Override
    Drawable divider() {
        return divider;
    }
}
