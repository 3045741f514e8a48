/*
 * Creates an adaptive AdView sized to the screen width and starts its load at construction;
 * callers place getAdView in their container.
 */
package banner;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Makes a banner for the screen's banner container and starts loading it; the banner shows in its
 * container once an ad fills it.
 */
public class BannerAdLoader {
    private final AdView adView;

    /**
     * fallbackId is a second ad unit and mediation the banner mediation switch ("0" AdMob only).
     */
    public BannerAdLoader(Activity activity, String adId, String fallbackId, String mediation) {
        // A new AdView for each loader, tied to this activity.
        adView = new AdView(activity);
        adView.setAdUnitId(adId);
        // The width in dp is pixels over density: 1080 px at 2.625 gives 411 after truncation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density)));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public View getAdView() {
        return adView;
    }
}
