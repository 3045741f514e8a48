/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.view;

public class RewardMessage {
    /** 2 asks the screen to close the ad. */
    public final int what;

    private RewardMessage(int what) {
        this.what = what;
    }

    public static RewardMessage create(int what) {
        return new RewardMessage(what);
    }
}
