/*
 * Starts loading the splash interstitial the moment it is constructed and shows it on the given
 * activity as soon as it arrives. Its outcome reaches the splash through two shared points:
 * MyApplication.blockSplashRedirect, raised before showing and lowered when the ad ends, and the
 * public callback, run after that.
 */
package com.dorletia;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.activity.SplashScreenAct;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The splash app-open ad. Once it loads it shows at once and holds back the splash's timed
 * redirect (blockSplashRedirect); when it closes, callback moves the splash on. A screen that
 * no longer wants that clears callback.
 */
public class AppOpenManagerSplash {
    public InterstitialAd ad;
    public Runnable callback;

    public AppOpenManagerSplash(MyApplication app, Activity activity) {
        if (activity instanceof SplashScreenAct) {
            // Only a SplashScreenAct gets a default callback; for any other activity it stays null
            // until set, and the ad ends without moving anywhere.
            callback = ((SplashScreenAct) activity)::navigateNext;
        }
        InterstitialAd.load(app, app.splashOpenAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd loaded) {
                // An activity already finishing gets no ad and the redirect is not blocked, so the
                // splash's own timing goes on.
                if (activity.isFinishing()) {
                    return;
                }
                ad = loaded;
                app.blockSplashRedirect = true;
                loaded.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        goOn();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError error) {
                        goOn();
                    }

                    private void goOn() {
                        // Lowered first, so the flag is already clear when callback runs.
                        app.blockSplashRedirect = false;
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
                loaded.show(activity);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // On a failed load the flag is never raised, so the splash is not held back.
                AdLog.logDebug("AppOpenManagerSplash", "Splash ad failed to load: " + error.getMessage());
            }
        });
    }
}
