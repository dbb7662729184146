// Stand-in for Google Mobile Ads' AdSize: a plain size object. The banner sizes the app asks for would only matter
// to the ads service, which is not here, so none is kept.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    public AdSize(int width, int height) {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 0);
    }
}
