/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.controller;

import app.ad.AdModel;
import app.ad.AdTypeChecker;
import app.reward.view.AdContext;

public class LandingPageRewardController extends BaseRewardLayer {

    public LandingPageRewardController(AdContext context) {
        super(context);
    }

    public static boolean isLandingPageAd(AdModel model) {
        return model != null && AdTypeChecker.isLandingPageAd(model) && !model.fullWidget;
    }
}
