/*
 * Turns a view click into a callback that carries a fixed position captured at construction, so
 * one ClickCallback can serve many views told apart by index.
 */
package com.kb.apps.databinding.listeners;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public PositionClickListener(ClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        callback.onPositionClicked(position);
    }

    public interface ClickCallback {
        void onPositionClicked(int position);
    }
}
