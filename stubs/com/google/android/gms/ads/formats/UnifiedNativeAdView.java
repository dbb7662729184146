// Stand-in for Google Mobile Ads' UnifiedNativeAdView: the layout root that would hold a native ad; the view and
// ad it is given only matter to the ads service (click and impression tracking), which is not here.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class UnifiedNativeAdView extends FrameLayout {
    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
