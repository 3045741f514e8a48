/*
 * Stand-in for the Audience Network (Facebook) ads SDK, which is not rebuilt here: no ad ever
 * fills, and every load reports an error on the main thread.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
