/*
 * Runs one interstitial slot by loading an ad from AdMob, Facebook Audience Network or a
 * FallbackInterstitialAd, chosen by the mediation tag given to the constructor, which also starts
 * the first load. When a load fails, its callback starts the next source in the tag's order, so
 * admobAd, facebookAd and fallbackAd are filled later by whichever callback succeeds. Later,
 * isAdAvailable reports whether an AdMob or Facebook ad is ready, and showAd shows the first ready
 * source in the tag's order or reports a dismissal through the callback when none is ready.
 * Full-screen callbacks set MyApplication's fullScreenAdState, and dismissals and show failures
 * reach the caller through InterstitialCallback.onAdDismissed.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dorletia.AdLog;

/**
 * Mediation tags: 0 = AdMob, 1 = Facebook, 2 = AdMob then Facebook,
 * 3 = Facebook then AdMob, 4 = own fallback ad only.
 */
public class InterstitialMediator {
    /**
     * Context used to load ads and build the event helpers; showAd overwrites it with the showing
     * activity, so callbacks that run after that use the activity.
     */
    private Context context;
    /**
     * AdMob unit id that both AdMob loaders request; on the mode "1" path a failed load switches
     * it between adbUnitId and adxUnitId.
     */
    private String adUnitId;
    private String adxUnitId;
    /**
     * Copy of the AdMob id from the constructor, kept so loadAdmobWithRetry can point adUnitId
     * back to it.
     */
    private String adbUnitId;
    private String facebookUnitId;
    /**
     * Decides both which source loads first and the order showAd tries them; loadAdmobWithRetry
     * sets it to -1 after its single retry so a second failure ends at the fallback ad.
     */
    private int mediationTag;
    /**
     * Non-null only from a successful AdMob load until that ad is dismissed or fails to show, so
     * null means no AdMob ad is ready.
     */
    private InterstitialAd admobAd;
    /**
     * Recreated on each loadFacebook call and destroyed and cleared after dismissal; readiness is
     * read from the ad itself through isAdLoaded and isAdInvalidated, not from a flag.
     */
    private com.facebook.ads.InterstitialAd facebookAd;
    private InterstitialCallback callback;
    /**
     * Set to "0" in the constructor, which selects the per-tag cascade; the "1" branches load only
     * AdMob units through loadAdmobWithRetry.
     */
    private String mediationMode;
    private String logTag = "IntMediation";
    /**
     * Last result of isAdAvailable, the only method shown that writes it.
     */
    public boolean adsAvailable = false;
    /**
     * Built when a load chain runs out of network sources, or at once for tag 4; showAd shows it
     * only after its isAdLoaded returns true.
     */
    private FallbackInterstitialAd fallbackAd;
    /**
     * Receives the fallback ad's events: open errors, click errors and closes are logged and then
     * passed on as a dismissal so the caller can move on, while clicks and load failures are only
     * logged.
     */
    OurAdListener listener = new OurAdListener() {
        @Override
        public void onAdClick() {
            Bundle bundle = new Bundle();
            MyApplication.getInstance().logEvent("our_int_ad_click", bundle);
        }

        @Override
        public void onAdLoaded(View view) {
            AdLog.logDebug("IntMediation", "Our Int OnAdLoaded");
        }

        // A load failure only logs; the caller hears nothing now, and a later showAd finds the
        // fallback ad not loaded and reports a dismissal then.
        @Override
        public void onAdFailedToLoad(String message) {
            AdLog.logDebug("IntMediation", "ourIntAdFailedToLoad");

            Bundle bundle = new Bundle();
            MyApplication.getInstance().logEvent("our_int_ad_failed_to_load", bundle);
        }

        @Override
        public void onAdOpenError(String error) {
            AdLog.logDebug("IntMediation", "ourIntAdOpenError");

            Bundle bundle = new Bundle();
            bundle.putString("int_error", error);
            MyApplication.getInstance().logEvent("our_int_ad_open_error", bundle);
            // A fallback ad that cannot open is reported as a dismissal, the same outcome showAd
            // gives when nothing is ready.
            callback.onAdDismissed();
        }

        @Override
        public void onAdClickError(String error) {
            Bundle bundle = new Bundle();
            bundle.putString("int_error", error);
            MyApplication.getInstance().logEvent("our_int_ad_click_error", bundle);
            callback.onAdDismissed();
        }

        @Override
        public void onAdClose() {
            AdLog.logDebug("IntMediation", "ourIntAdClose");

            Bundle bundle = new Bundle();
            MyApplication.getInstance().logEvent("our_int_ad_close", bundle);
            callback.onAdDismissed();
        }
    };
    /**
     * Stores the ids and callback and starts the first load at once, and loads finish later
     * through callbacks, so the instance needs to exist well before showAd is called. Tags 0 and 2
     * start with AdMob, 1 and 3 with Facebook, and 4 only builds the fallback ad; any other tag
     * starts nothing. For tag 2, a failed AdMob load calls loadFacebook, and a failed Facebook
     * load then builds the fallback ad.
     */
    public InterstitialMediator(Context context, String admobId, String facebookId,
                                int mediationFlag, InterstitialCallback callback) {
        this.context = context;
        this.adUnitId = admobId;
        // adbUnitId keeps the AdMob id while adUnitId may be changed by the retry path.
        this.adbUnitId = admobId;
        this.facebookUnitId = facebookId;
        this.mediationTag = mediationFlag;
        this.callback = callback;
        this.mediationMode = "0";
        AdLog.logDebug("IntMediation", "Mediation Flag : " + mediationFlag);
        // With mode "0" set just above, this is the branch the constructor takes.
        if (mediationMode.equalsIgnoreCase("0")) {
            switch (this.mediationTag) {
                case 0:
                case 2:
                    loadAdmob();
                    break;
                case 1:
                case 3:
                    loadFacebook();
                    break;
                case 4:
                    fallbackAd = new FallbackInterstitialAd(this.context, listener);
                    break;
            }
        } else if (mediationMode.equalsIgnoreCase("1")) {
            switch (this.mediationTag) {
                case 0:
                case 2:
                    adUnitId = adbUnitId;
                    loadAdmobWithRetry();
                    break;
                case 1:
                case 3:
                    adUnitId = adxUnitId;
                    loadAdmobWithRetry();
                    break;
                case 4:
                    fallbackAd = new FallbackInterstitialAd(this.context, listener);
                    break;
            }
        }
    }

    /**
     * Requests one AdMob interstitial for adUnitId and, on success, keeps it and attaches the
     * full-screen callbacks; nothing is shown here. On failure, tag 2 moves on to Facebook and
     * every other tag builds the fallback ad. Example: with tag 3, Facebook failed first and
     * called this method; if AdMob fails too, 3 is not 2, so the fallback ad is built and the
     * chain stops rather than returning to Facebook.
     */
    public void loadAdmob() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        // Storing the ad is what makes isAdAvailable and showAd treat AdMob as
                        // ready.
                        admobAd = ad;
                        AdLog.logInfo(logTag, "onAdLoaded");
                        new AdEventLogger(context).logEvent(adUnitId);
                        AdLog.logDebug("IntMediation", "Admob OnAdLoaded");

                        // The callback has to be attached before the ad is shown so that dismissal
                        // and show failure reach the caller.
                        admobAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        // A shown AdMob interstitial is single-use, so the
                                        // reference is dropped; no new load is started, so this
                                        // instance holds no AdMob ad afterwards.
                                        admobAd = null;
                                        MyApplication.getInstance().fullScreenAdState = "1";
                                        new AdEventLogger(context).recordDismiss(adUnitId);
                                        // Lets the caller resume once the ad has closed.
                                        callback.onAdDismissed();
                                        AdLog.logDebug("IntMediation", "Admob onAdClosed");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        // A show failure is handled like a dismissal: the ad is
                                        // dropped, the state goes back to "1" and the caller is
                                        // released.
                                        admobAd = null;

                                        Bundle bundle = new Bundle();
                                        MyApplication.getInstance().logEvent("int_onAdFailedToShowFullScreenContent", bundle);

                                        MyApplication.getInstance().fullScreenAdState = "1";
                                        new AdEventLogger(context).recordDismiss(adUnitId);
                                        callback.onAdDismissed();
                                        AdLog.logDebug("IntMediation", "Failed To Open Int");

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        // fullScreenAdState is "0" while a full-screen ad is on
                                        // screen. It goes back to "1" when the ad is dismissed or
                                        // fails to show.
                                        MyApplication.getInstance().fullScreenAdState = "0";
                                        AdLog.logDebug("IntMediation", "Int Ads Open");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdLog.logInfo(logTag, loadAdError.getMessage());
                        // Keeps admobAd null so readiness checks report no AdMob ad.
                        admobAd = null;

                        AdLog.logDebug("IntMediation", "Admob onAdFailedToLoad : " + mediationTag);
                        // Tag 2 means AdMob then Facebook, so Facebook is tried next; for tags 0
                        // and 3 AdMob is the last network, so the fallback ad is built.
                        if (mediationTag == 2) {
                            loadFacebook();
                        } else {
                            fallbackAd = new FallbackInterstitialAd(context, listener);
                        }
                    }
                });
    }

    /**
     * Destroys any earlier Facebook ad, creates a new one for facebookUnitId and starts loading it
     * with a listener passed in the load config. The listener keeps no loaded flag; showAd and
     * isAdAvailable ask the ad itself. On error, tag 3 falls back to AdMob and any other tag to
     * the fallback ad.
     */
    public void loadFacebook() {
        AdLog.logDebug("IntMediation", "LoadInterstitialAdFB Call : " + mediationTag);
        // The old instance is destroyed before it is replaced so its resources are released and it
        // cannot be shown later.
        if (facebookAd != null) {
            facebookAd.destroy();
            facebookAd = null;
        }
        facebookAd = new com.facebook.ads.InterstitialAd(context, facebookUnitId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Marks a full-screen ad as on screen, as the AdMob showed callback does.
                MyApplication.getInstance().fullScreenAdState = "0";
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdLog.logDebug("IntMediation", "FB onInterstitialDismissed");
                new AdEventRecorder(context).recordDismiss(facebookUnitId);

                MyApplication.getInstance().fullScreenAdState = "1";
                // Destroyed and cleared after dismissal so readiness checks see no Facebook ad
                // afterwards.
                facebookAd.destroy();
                facebookAd = null;
                callback.onAdDismissed();

            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                AdLog.logDebug("IntMediation", "FB onError : " + adError.getErrorMessage());
                // Tag 3 means Facebook then AdMob, so AdMob loads next; tags 1 and 2 end here with
                // the fallback ad. Example: tag 2 reaches this only after AdMob has already
                // failed, so 2 is not 3 and the fallback ad is built.
                if (mediationTag == 3) {
                    loadAdmob();
                } else {
                    fallbackAd = new FallbackInterstitialAd(context, listener);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only records the load; the ready state is read from facebookAd when it is
                // needed.
                new AdEventRecorder(context).recordLoad(facebookUnitId);
                AdLog.logDebug("IntMediation", "FB onAdLoaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // The listener is attached through the load config, so the config must be built with it
        // before loadAd is called.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = facebookAd.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build();
        facebookAd.loadAd(loadAdConfig);
    }


    /**
     * Same loading and full-screen handling as loadAdmob, but a failed load retries AdMob once
     * with the other unit instead of moving on to Facebook.
     */
    public void loadAdmobWithRetry() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        admobAd = ad;
                        AdLog.logInfo(logTag, "onAdLoaded");
                        new AdEventLogger(context).logEvent(adUnitId);
                        AdLog.logDebug("IntMediation", "Admob OnAdLoaded");

                        admobAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        super.onAdDismissedFullScreenContent();
                                        admobAd = null;
                                        MyApplication.getInstance().fullScreenAdState = "1";
                                        new AdEventLogger(context).recordDismiss(adUnitId);
                                        callback.onAdDismissed();
                                        AdLog.logDebug("IntMediation", "Admob onAdClosed");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        super.onAdFailedToShowFullScreenContent(adError);
                                        admobAd = null;

                                        Bundle bundle = new Bundle();
                                        MyApplication.getInstance().logEvent("int_onAdFailedToShowFullScreenContent", bundle);

                                        MyApplication.getInstance().fullScreenAdState = "1";
                                        new AdEventLogger(context).recordDismiss(adUnitId);
                                        callback.onAdDismissed();
                                        AdLog.logDebug("IntMediation", "Failed To Open Int");

                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        super.onAdShowedFullScreenContent();
                                        MyApplication.getInstance().fullScreenAdState = "0";
                                        AdLog.logDebug("IntMediation", "Int Ads Open");
                                    }
                                });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        AdLog.logInfo(logTag, loadAdError.getMessage());
                        admobAd = null;

                        AdLog.logDebug("IntMediation", "Admob onAdFailedToLoad : " + mediationTag);

                        // Tag 2 retries with adxUnitId and tag 3 with adbUnitId, then the tag
                        // becomes -1 so the retry's failure reaches the else branch. Example: tag
                        // 2 fails, adUnitId becomes adxUnitId, the load starts and the tag is set
                        // to -1; if that load fails, -1 matches neither test and the fallback ad
                        // is built. Setting the tag after starting the load works because the
                        // load's result arrives later through its callback.
                        if (mediationTag == 2) {
                            adUnitId = adxUnitId;
                            AdLog.logDebug("IntMediation", "Admob onAdFailedToLoad Call Adx : " + adUnitId);
                            loadAdmobWithRetry();
                            mediationTag = -1;
                        }else if(mediationTag == 3){
                            adUnitId = adbUnitId;
                            AdLog.logDebug("IntMediation", "Admob onAdFailedToLoad Call Our Admob : " + adUnitId);
                            loadAdmobWithRetry();
                            mediationTag = -1;
                        }else {
                            fallbackAd = new FallbackInterstitialAd(context, listener);

                        }
                    }
                });
    }

    /**
     * Shows the first ready source in the tag's order, or calls onAdDismissed when none is ready,
     * so the caller's flow continues. In mode "0" a tag outside 0 to 4 matches no case, so nothing
     * is shown and no callback is made.
     */
    public void showAd(Activity activity) {
        // The activity becomes the shared context, so load and event callbacks that run after this
        // use it too.
        context = activity;
        AdLog.logDebug("IntMediation", "Mediation Tag in Show : " + mediationTag);
        // A null activity cannot show an ad, so it is reported as a dismissal at once.
        if (context == null) {
            callback.onAdDismissed();
            return;
        }

        if (mediationMode.equalsIgnoreCase("0")) {
            switch (mediationTag) {
                // Tag 0: AdMob, then a loaded fallback ad.
                case 0:
                    if (admobAd != null) {
                        admobAd.show((Activity) context);
                    } else {
                        if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                            fallbackAd.showAd();

                        } else {
                            callback.onAdDismissed();
                        }
                    }
                    break;

                // Tag 1: Facebook, then a loaded fallback ad. Readiness takes two checks, loaded
                // and then not invalidated, each in its own try.
                case 1:
                    boolean facebookAdLoaded1 = true;
                    try {
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            facebookAdLoaded1 = true;
                        } else {
                            facebookAdLoaded1 = false;
                        }
                    } catch (Exception ex) {
                        // If isAdLoaded throws, the flag keeps its starting value of true, so the
                        // show attempt below decides; an exception from show is reported as a
                        // dismissal.
                        ex.printStackTrace();
                    }
                    // facebookAdValid1 is true when the Facebook ad is loaded and not invalidated. It
                    // is false when the ad is missing, not loaded or invalidated, and only then
                    // are the later sources tried.
                    boolean facebookAdValid1 = facebookAdLoaded1;
                    // Invalidation is checked only for an ad that reported itself loaded.
                    if (facebookAdLoaded1) {
                        try {
                            if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                facebookAdValid1 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Any exception while showing is reported as a dismissal so the caller is not
                    // left waiting.
                    try {
                        if (facebookAdValid1) {
                            facebookAd.show();
                        } else {
                            if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                                fallbackAd.showAd();
                            } else {
                                callback.onAdDismissed();
                            }
                        }
                    } catch (Exception e) {
                        callback.onAdDismissed();
                        e.printStackTrace();
                    }
                    break;

                // Tag 2: AdMob, then Facebook with the same two checks, then a loaded fallback ad.
                case 2:
                    if (admobAd != null) {
                        admobAd.show((Activity) context);
                    } else {
                        boolean facebookAdLoaded2 = true;
                        try {
                            if (facebookAd != null && facebookAd.isAdLoaded()) {
                                facebookAdLoaded2 = true;
                            } else {
                                facebookAdLoaded2 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        boolean facebookAdValid2 = facebookAdLoaded2;
                        if (facebookAdLoaded2) {
                            try {
                                if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                    facebookAdValid2 = false;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        try {
                            if (facebookAdValid2) {
                                facebookAd.show();
                            } else {
                                if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                                    fallbackAd.showAd();
                                } else {
                                    callback.onAdDismissed();
                                }
                            }
                        } catch (Exception e) {
                            callback.onAdDismissed();
                            e.printStackTrace();
                        }
                    }
                    break;

                // Tag 3: Facebook, then AdMob, then a loaded fallback ad; this try also wraps
                // AdMob's show, so its exceptions become dismissals too.
                case 3:
                    boolean facebookAdLoaded3 = true;
                    try {
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            facebookAdLoaded3 = true;
                        } else {
                            facebookAdLoaded3 = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    boolean facebookAdValid3 = facebookAdLoaded3;
                    if (facebookAdLoaded3) {
                        try {
                            if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                facebookAdValid3 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    try {
                        if (facebookAdValid3) {
                            facebookAd.show();
                        } else {
                            if (admobAd != null) {
                                admobAd.show((Activity) context);
                            } else {
                                if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                                    fallbackAd.showAd();
                                } else {
                                    callback.onAdDismissed();
                                }
                            }
                        }
                    } catch (Exception e) {
                        callback.onAdDismissed();
                        e.printStackTrace();
                    }
                    break;

                // Tag 4: only the fallback ad, shown when it is loaded.
                case 4:
                    if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                        fallbackAd.showAd();

                    } else {
                        callback.onAdDismissed();
                    }
                    break;
            }
        } else if (mediationMode.equalsIgnoreCase("1")) {
            if (admobAd != null) {
                admobAd.show((Activity) context);
            } else {
                if (fallbackAd != null && fallbackAd.isAdLoaded()) {
                    fallbackAd.showAd();
                } else {
                    callback.onAdDismissed();
                }
            }
        }
    }


    /**
     * Reports whether an AdMob or Facebook ad is ready for the current tag and stores the answer
     * in adsAvailable. The fallback ad is not counted, so showAd may still show it when this
     * returns false. Tag 4 and any other unmatched tag change nothing and return the previous
     * value, which starts as false.
     */
    public boolean isAdAvailable() {
        AdLog.logDebug("IntMediation", "isAdsAvailable Mediation Tag : " + mediationTag);

        if (mediationMode.equalsIgnoreCase("0")) {
            switch (mediationTag) {
                case 0:
                    if (admobAd != null) {
                        adsAvailable = true;
                    } else {
                        adsAvailable = false;
                    }

                    AdLog.logDebug("IntMediation", "isAdsAvailable : " + adsAvailable);
                    break;

                // Tag 1: the same two-step Facebook check as in showAd; if isAdLoaded throws, the
                // flag stays true and the ad is reported as available.
                case 1:
                    boolean facebookAdLoaded1 = true;
                    try {
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            facebookAdLoaded1 = true;
                        } else {
                            facebookAdLoaded1 = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    boolean facebookAdValid1 = facebookAdLoaded1;
                    if (facebookAdLoaded1) {
                        try {
                            if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                facebookAdValid1 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    try {
                        if (facebookAdValid1) {
                            adsAvailable = true;
                        } else {
                            adsAvailable = false;
                        }
                    } catch (Exception e) {
                        adsAvailable = false;
                        e.printStackTrace();
                    }
                    AdLog.logDebug("IntMediation", "isAdsAvailable : " + adsAvailable);
                    break;

                // Tag 2: available if AdMob holds an ad, otherwise if the Facebook ad is loaded
                // and not invalidated.
                case 2:
                    if (admobAd != null) {
                        adsAvailable = true;
                    } else {
                        boolean facebookAdLoaded2 = true;
                        try {
                            if (facebookAd != null && facebookAd.isAdLoaded()) {
                                facebookAdLoaded2 = true;
                            } else {
                                facebookAdLoaded2 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        boolean facebookAdValid2 = facebookAdLoaded2;
                        if (facebookAdLoaded2) {
                            try {
                                if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                    facebookAdValid2 = false;
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        try {
                            if (facebookAdValid2) {
                                adsAvailable = true;
                            } else {
                                adsAvailable = false;
                            }
                        } catch (Exception e) {
                            adsAvailable = false;
                        }
                    }
                    AdLog.logDebug("IntMediation", "isAdsAvailable : " + adsAvailable);
                    break;

                // Tag 3: available if the Facebook ad passes both checks, otherwise if AdMob holds
                // an ad, the same order in which showAd tries them.
                case 3:
                    boolean facebookAdLoaded3 = true;
                    try {
                        if (facebookAd != null && facebookAd.isAdLoaded()) {
                            facebookAdLoaded3 = true;
                        } else {
                            facebookAdLoaded3 = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    boolean facebookAdValid3 = facebookAdLoaded3;
                    if (facebookAdLoaded3) {
                        try {
                            if (facebookAd != null && facebookAd.isAdInvalidated()) {
                                facebookAdValid3 = false;
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    try {
                        if (facebookAdValid3) {
                            adsAvailable = true;
                        } else if (admobAd != null) {
                            adsAvailable = true;
                        } else {
                            adsAvailable = false;
                        }
                    } catch (Exception e) {
                        adsAvailable = false;
                    }
                    AdLog.logDebug("IntMediation", "isAdsAvailable : " + adsAvailable);
                    break;
            }
        } else if (mediationMode.equalsIgnoreCase("1")) {
            if (admobAd != null) {
                adsAvailable = true;
            }
        }

        return adsAvailable;
    }
}
