/*
 * Chooses the reward controller by testing the ad model in a fixed order: video, playable, landing
 * page, full widget. The first match wins, so this order decides for a model that fits several
 * types. Any model matching none gets the default controller, so a result is always returned.
 */
package app.reward.controller;

import androidx.annotation.NonNull;

import app.ad.AdModel;
import app.reward.view.AdContext;

public class RewardControllerFactory {
    @NonNull
    public static BaseRewardLayer createController(AdContext context) {
        AdModel ad = context.model;
        if (VideoRewardController.isVideoAd(ad)) {
            return new VideoRewardController(context);
        } else if (PlayableRewardController.isPlayableAd(ad)) {
            return new PlayableRewardController(context);
        } else if (LandingPageRewardController.isLandingPageAd(context.model)) {
            return new LandingPageRewardController(context);
        } else if (FullWidgetRewardController.isFullWidgetAd(context.model)) {
            return new FullWidgetRewardController(context);
        } else {
            return new DefaultRewardController(context);
        }
    }
}
