/*
 * Logs the message of a failed review-info request that MainAct chains onto its second
 * requestReviewFlow call; a null message is logged as "null".
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

class RatingFailureListener implements OnFailureListener {
    
    final MainAct activity;
    
    RatingFailureListener(MainAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onFailure(Exception exception) {
        Log.e("RATIING_FAIL", String.valueOf(exception.getMessage()));
    }
}
