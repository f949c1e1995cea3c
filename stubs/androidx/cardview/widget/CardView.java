/*
 * Stand-in for the card-view library's CardView: a FrameLayout on a raised card with rounded
 * corners, white on a light theme and dark grey on a dark one (unless the layout sets a
 * background).
 */
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps a background set by the layout; the library's CardView always puts its own rounded
        // card behind, coloured by cardBackgroundColor.
        if (getBackground() == null) {
            float dp = getResources().getDisplayMetrics().density;
            TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorBackground});
            boolean light = Color.luminance(a.getColor(0, Color.WHITE)) > 0.5f;
            a.recycle();
            GradientDrawable card = new GradientDrawable();
            card.setColor(light ? Color.WHITE : 0xFF424242);
            card.setCornerRadius(2 * dp);
            setBackground(card);
            setClipToOutline(true);
            if (getElevation() == 0) {
                setElevation(2 * dp);
            }
        }
    }
}
