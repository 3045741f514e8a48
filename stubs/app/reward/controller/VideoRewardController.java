/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.controller;

import app.ad.AdModel;
import app.ad.AdTypeChecker;
import app.reward.view.AdContext;

public class VideoRewardController extends BaseRewardLayer {

    public VideoRewardController(AdContext context) {
        super(context);
    }

    public static boolean isVideoAd(AdModel model) {
        return model != null && AdTypeChecker.isVideoAd(model) && !model.fullWidget;
    }
}
