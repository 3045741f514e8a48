/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.controller;

import android.widget.FrameLayout;

import app.ad.AdModel;
import app.ad.AdTypeChecker;
import app.ad.AdUtils;
import app.reward.view.AdContext;

public class PlayableRewardController extends BaseRewardLayer {

    public PlayableRewardController(AdContext context) {
        super(context);
    }

    public static boolean isPlayableAd(AdModel model) {
        return model != null && AdUtils.isPlayable(model);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isVideoOnly() {
        return AdTypeChecker.isVideoAd(context.model);
    }

    @Override
    public boolean isFullScreen() {
        return !AdUtils.isPlayable(context.model);
    }

    @Override
    public void attachLayout(FrameLayout layoutView) {
    }
}
