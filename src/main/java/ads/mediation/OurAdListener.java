/*
 * Callbacks through which FallbackInterstitialAd and HouseAdActivity report a house ad's load,
 * show, click and close outcomes.
 */
package ads.mediation;

import android.view.View;

/**
 * Events of the house (own) interstitial.
 */
public interface OurAdListener {
    void onAdClick();

    void onAdLoaded(View view);

    void onAdFailedToLoad(String message);

    void onAdOpenError(String message);

    void onAdClickError(String message);

    void onAdClose();
}
