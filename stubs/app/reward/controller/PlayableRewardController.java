/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.controller;

import app.ad.AdModel;
import app.ad.AdUtils;
import app.reward.view.AdContext;

public class PlayableRewardController extends BaseRewardLayer {

    public PlayableRewardController(AdContext context) {
        super(context);
    }

    public static boolean isPlayableAd(AdModel model) {
        return model != null && AdUtils.isPlayable(model);
    }
}
