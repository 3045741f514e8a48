/*
 * Logs an ad unit id at debug level through AdLog; the mediator also calls its dismiss hook after
 * AdMob dismissals.
 */
package ads.mediation;

import android.content.Context;

import com.dorletia.AdLog;

public class AdEventLogger {
    private Context context;

    public AdEventLogger(Context context) {
        this.context = context;
    }

    public void logEvent(String id){
        AdLog.logDebug("FirebaseEvent", "ID : " + id);
    }

    public void recordDismiss(String adUnitId) {
    }
}
