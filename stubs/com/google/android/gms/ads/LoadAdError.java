/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: no ad ever fills, and
 * every load reports "no fill" on the main thread, so the app's ad flows go on without an ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Tells the caller, on the main thread, that no ad filled its request. */
    public static void reportNoFill(java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> failed.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
