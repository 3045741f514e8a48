/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.controller;

import android.widget.FrameLayout;

import app.ad.AdTypeChecker;
import app.reward.view.AdContext;

/** A reward controller that lays out its ad and starts its playback. */
public class BaseRewardLayer extends BaseRewardController {

    public BaseRewardLayer(AdContext context) {
        super(context);
    }

    public void onDestroy() {
    }

    public boolean isVideoOnly() {
        return AdTypeChecker.isVideoAd(context.model);
    }

    public boolean isFullScreen() {
        return true;
    }

    public void attachLayout(FrameLayout layoutView) {
    }

    public String getLayoutName() {
        return "tt_reward_default_layout";
    }

    public int getRewardType() {
        return 0;
    }

    /** Called once the ad's layout is drawn: playback starts. */
    public void onRenderStart() {
        startPlay(false, false, false);
    }

    /** Starts playback; a pending play is then no longer pending. */
    public void startPlay(boolean fromRender, boolean muted, boolean autoStart) {
        context.playerState.playing = true;
        context.pendingPlay.set(false);
    }
}
