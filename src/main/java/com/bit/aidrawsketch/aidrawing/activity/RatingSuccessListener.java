/*
 * Logs the string form of the review-info task from MainAct's second requestReviewFlow call; as an
 * OnCompleteListener it runs when that task completes, whether it succeeded or failed.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class RatingSuccessListener implements OnCompleteListener<ReviewInfo> {
    
    final MainAct activity;
    
    RatingSuccessListener(MainAct activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(@NonNull Task<ReviewInfo> task) {
        Log.e("RATIING_SUCCESS", String.valueOf(task));
    }
}
