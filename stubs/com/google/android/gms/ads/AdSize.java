// Stand-in for Google Mobile Ads' AdSize: the banner sizes the app asks for (-1 width: full width, -2 height:
// automatic), only passed on to the absent ads service.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // An anchored adaptive banner is 15% of the screen height, kept within 50..90 dp; no context: an invalid 0x0.
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        if (context == null) return new AdSize(0, 0);
        int height = Math.round(context.getResources().getConfiguration().screenHeightDp * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }
}
