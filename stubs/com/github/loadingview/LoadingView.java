/*
 * Stand-in for the LoadingView library, which the registry here doesn't serve: a spinning
 * progress indicator that start() sets going.
 */
package com.github.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
    }

    public void start() {
        setIndeterminate(true);
        setVisibility(VISIBLE);
    }
}
