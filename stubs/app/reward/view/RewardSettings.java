/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.view;

public class RewardSettings {
    public boolean autoSkip;

    public boolean isAutoSkip() {
        return autoSkip;
    }
}
