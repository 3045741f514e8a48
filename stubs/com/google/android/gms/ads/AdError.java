/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: no ad ever fills, and
 * every load reports "no fill" on the main thread, so the app's ad flows go on without an ad.
 */
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
