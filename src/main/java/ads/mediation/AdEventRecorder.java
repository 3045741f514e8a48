/*
 * Receives the Facebook interstitial load and dismiss notifications from InterstitialMediator,
 * keyed by the Facebook unit id.
 */
package ads.mediation;

import android.content.Context;

public class AdEventRecorder {
    private Context context;

    public AdEventRecorder(Context context) {
        this.context = context;
    }

    public void recordDismiss(String fbIntId) {
    }

    public void recordLoad(String fbIntId) {
    }
}
