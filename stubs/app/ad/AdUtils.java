/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.ad;

public class AdUtils {
    public static boolean isPlayable(AdModel model) {
        return model.adType == AdModel.PLAYABLE;
    }

    public static boolean isAutoCloseEnabled(AdModel model) {
        return model.autoClose;
    }

    public static boolean isCountdownAd(AdModel model) {
        return model.countdown;
    }
}
