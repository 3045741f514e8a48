/*
 * Gives every item a 300 ms fade from transparent to opaque, each started 0.15 of that duration
 * after the one before: with four items the fades begin at 0, 45, 90 and 135 ms.
 */
package com.bit.aidrawsketch.aidrawing.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose items fade in one after another when a list is first laid out.
 */
public class AnimatedRecyclerView extends RecyclerView {

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300);
        setLayoutAnimation(new LayoutAnimationController(fadeIn, 0.15f));
    }
}
