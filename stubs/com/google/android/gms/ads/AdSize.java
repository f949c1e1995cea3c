// Stand-in for the mobile ads library's AdSize (plain stand-in: no ads are served).
package com.google.android.gms.ads;

public final class AdSize {
    /** Marks a width that fills the parent. */
    static final int FULL_WIDTH = -1;
    /** Marks a height chosen from the screen height. */
    static final int AUTO_HEIGHT = -2;

    /** The smart banner: full width, height picked from the screen height. */
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

    /** Width and height in dp, or FULL_WIDTH / AUTO_HEIGHT. */
    final int widthDp;
    final int heightDp;

    private AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
