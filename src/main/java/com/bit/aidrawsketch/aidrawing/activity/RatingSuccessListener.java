package com.bit.aidrawsketch.aidrawing.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import review.ReviewInfo;
import tasks.OnCompleteListener;
import tasks.Task;

/**
 * Completion listener for a review-flow request. It only logs the task, whether it succeeded or
 * not.
 */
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
