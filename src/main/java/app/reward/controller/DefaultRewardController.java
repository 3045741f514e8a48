/*
 * Fallback controller for ads no other type matches: it always reports video-only and full-screen,
 * and does nothing on destroy or layout attach.
 */
package app.reward.controller;

import android.widget.FrameLayout;

import app.reward.view.AdContext;

public class DefaultRewardController extends BaseRewardLayer {

    public DefaultRewardController(AdContext context) {
        super(context);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean isVideoOnly() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void attachLayout(FrameLayout layoutView) {

    }
}
