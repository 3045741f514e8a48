/*
 * Keeps one loaded interstitial ready and shows it when the app goes from no started activities to
 * one. The constructor registers the manager for activity lifecycle events and starts the first
 * load. onActivityStarted and onActivityStopped keep a count of started activities, and the ad is
 * shown only on the zero-to-one step, when MyApplication's adShowing and isCameraLaunched flags
 * allow it. A shown ad is dropped at once, and the next one is loaded only after it is dismissed.
 */
package com.dorletia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The resume ad: loaded once made, and shown when the app comes back to the foreground, unless an
 * ad is already showing, the user is coming back from the camera, or tag_app_open_ad_for_all is
 * "off".
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    private final MyApplication app;
    private InterstitialAd ad;
    private int startedActivities;

    /**
     * The constructor does not store itself in app.appOpen; the next manager can only unregister
     * this one if the caller keeps it there.
     */
    public AppOpenManager(MyApplication app) {
        this.app = app;
        // Each new manager replaces the one before, which stops listening.
        if (app.appOpen != null) {
            app.unregisterActivityLifecycleCallbacks(app.appOpen);
        }
        app.registerActivityLifecycleCallbacks(this);
        load();
    }

    private void load() {
        InterstitialAd.load(app, app.appOpenResumeAdId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd loaded) {
                ad = loaded;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                // A failed load leaves ad null, so starts skip the show until a later load
                // succeeds.
                AdLog.logDebug("AppOpenManager", "Resume ad failed to load: " + error.getMessage());
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Post-increment tests the old count. Going from activity A to B starts B (1 to 2) before
        // stopping A (2 to 1), so no ad shows. Leaving the app drops the count to 0, and the next
        // start shows the ad.
        boolean fromBackground = startedActivities++ == 0;
        if (fromBackground && ad != null && !app.adShowing && !app.isCameraLaunched
                && !AdConfig.getInstance(app).getString("tag_app_open_ad_for_all", "on").equals("off")) {
            app.adShowing = true;
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    app.adShowing = false;
                    load();
                }
            });
            ad.show(activity);
            // Clearing the reference keeps the same ad from being shown twice.
            ad = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
