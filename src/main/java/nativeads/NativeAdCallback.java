/*
 * Reports a native ad load's result and its clicks, keyed by ad unit id.
 */
package nativeads;

/**
 * Told how a native ad load ended, and of clicks on it.
 */
public interface NativeAdCallback {
    void onAdFailed(String error);

    void onAdLoaded(String adId);

    void onAdClicked(String adId);
}
