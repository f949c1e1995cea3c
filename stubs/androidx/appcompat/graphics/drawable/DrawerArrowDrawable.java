/*
 * Stand-in for the appcompat DrawerArrowDrawable: three bars (the menu icon) whose outer bars turn
 * into an arrow head as the progress goes from 0 to 1.
 */
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;

    public DrawerArrowDrawable(Context context) {
        // Takes the colour from the theme's colorControlNormal, or white if unset; appcompat reads
        // its drawerArrowStyle attributes instead.
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xFFFFFFFF));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        size = Math.round(24 * context.getResources().getDisplayMetrics().density);
    }

    /** Sets how far the bars have turned into an arrow (0 bars, 1 arrow). */
    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float unit = Math.min(b.width(), b.height()) / 24f;
        paint.setStrokeWidth(2 * unit);
        float cx = b.exactCenterX();
        float cy = b.exactCenterY();
        float left = cx - 9 * unit;
        float right = cx + 9 * unit;
        canvas.drawLine(left, cy, right, cy, paint);
        // Outer bars: from full width at 6 units off centre to a short arrow head at the left end.
        float outerRight = right - progress * 9 * unit;
        float outerLeftY = 6 * unit * (1 - progress);
        float outerRightY = 6 * unit * (1 - progress) + progress * 6 * unit;
        canvas.drawLine(left, cy - outerLeftY, outerRight, cy - outerRightY, paint);
        canvas.drawLine(left, cy + outerLeftY, outerRight, cy + outerRightY, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
