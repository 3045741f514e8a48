/*
 * Loads the house interstitial synchronously in its constructor and reports success or failure to
 * the listener before the constructor returns. showAd parks the instance in the static showing
 * field and starts HouseAdActivity, which reports clicks and closes through the same listener.
 */
package ads.mediation;

import android.content.Context;
import android.content.Intent;

import com.dorletia.AdData;
import com.dorletia.AdDataManager;

import java.util.ArrayList;

import model.AdCategory;

/**
 * The house interstitial: the first ad that AdDataManager stored, shown full screen by
 * HouseAdActivity. With no stored ad the load fails at once, so the mediator goes on.
 */
public class FallbackInterstitialAd {
    /**
     * Hands the ad to HouseAdActivity, since an Intent can't carry this object; it is set just
     * before that screen starts.
     */
    static FallbackInterstitialAd showing;
    final OurAdListener listener;
    AdData ad;
    private final Context context;

    public FallbackInterstitialAd(Context context, OurAdListener listener) {
        this.context = context;
        this.listener = listener;
        AdDataManager manager = new AdDataManager(context, false);
        ArrayList<AdData> ads = null;
        // Categories are tried in order; the loop stops at the first one that has ads, and only
        // its first ad is kept.
        for (AdCategory category : AdDataManager.parseCategories(context, AdDataManager.readAllAdsJson(context))) {
            ads = manager.getAdsForCategory(category.getName());
            if (ads != null && !ads.isEmpty()) {
                break;
            }
        }
        if (ads == null || ads.isEmpty()) {
            listener.onAdFailedToLoad("No house ad stored");
        } else {
            ad = ads.get(0);
            listener.onAdLoaded(null);
        }
    }

    public boolean isAdLoaded() {
        return ad != null;
    }

    public void showAd() {
        showing = this;
        try {
            // NEW_TASK lets a context that is not an Activity start the screen.
            context.startActivity(new Intent(context, HouseAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            listener.onAdOpenError(e.getMessage());
        }
    }
}
