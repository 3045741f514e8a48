/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.ad;

public class AdTypeChecker {
    public static boolean isVideoAd(AdModel model) {
        return model.adType == AdModel.VIDEO;
    }

    public static boolean isLandingPageAd(AdModel model) {
        return model.adType == AdModel.LANDING_PAGE;
    }
}
