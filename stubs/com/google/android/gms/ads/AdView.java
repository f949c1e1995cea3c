// Stand-in for the mobile ads library's banner AdView (plain stand-in: no network). It draws a
// placeholder banner, a solid strip with the word "Ad", and completes each load on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

public class AdView extends View {
    private final Paint stripPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        stripPaint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Completes later on the main thread, then tells the listener set by then. */
    public void loadAd(AdRequest request) {
        // This never fails and needs no ad unit ID or size; the library throws
        // IllegalStateException when those are not set before loadAd.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (adSize != null && adSize.widthDp != AdSize.FULL_WIDTH) {
            width = resolveSize(Math.round(adSize.widthDp * density), widthMeasureSpec);
        }
        int heightDp = 50;
        if (adSize != null && adSize.heightDp != AdSize.AUTO_HEIGHT) {
            heightDp = adSize.heightDp;
        } else {
            // Smart banner heights: 32dp on short screens, 50dp on phones, 90dp on tall screens.
            float screenDp = getResources().getDisplayMetrics().heightPixels / density;
            heightDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        }
        setMeasuredDimension(width, resolveSize(Math.round(heightDp * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), stripPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, baseline, textPaint);
    }
}
