/*
 * Stand-in for the Google Mobile Ads SDK (AdMob), which is not rebuilt here: no ad ever fills, and
 * every load reports "no fill" on the main thread, so the app's ad flows go on without an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration;

    /** Reports the SDK ready on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Only stored here; the real SDK applies it to every later ad request.
        requestConfiguration = configuration;
    }
}
