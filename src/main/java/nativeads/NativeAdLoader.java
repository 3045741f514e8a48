/*
 * Builds an AdView for the given ad unit and starts a default request in the constructor, so
 * loading begins as soon as the object exists. The listener turns the SDK's load, failure and
 * click events into NativeAdCallback calls carrying the unit id. On success it also sets loaded,
 * so getAdView can return the view.
 */
package nativeads;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Loads one ad for a native slot as soon as it is made, and reports the outcome to the callback.
 * getAdView gives the ad's view once it has loaded, and null before.
 */
public class NativeAdLoader {
    private final AdView adView;
    private boolean loaded;

    /**
     * type is the slot's template (0 small, 2 large); placementId and fallbackId name the
     * Audience Network placement and a second ad unit for mediation.
     */
    public NativeAdLoader(Context context, int type, String adId, String placementId, String fallbackId, NativeAdCallback callback) {
        adView = new AdView(context);
        adView.setAdUnitId(adId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                callback.onAdLoaded(adId);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                callback.onAdFailed(error.getMessage());
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(adId);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public View getAdView() {
        // Null both before the load ends and after a failed load, so callers keep their
        // placeholder in either case.
        return loaded ? adView : null;
    }
}
