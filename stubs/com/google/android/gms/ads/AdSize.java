/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: no ad ever fills, and
 * every load reports "no fill" on the main thread, so the app's ad flows go on without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An anchored banner of the given width in dp, about a sixth as high (50 to 90 dp). */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The context goes unused; the real SDK sizes the banner from the device's screen.
        return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
    }
}
