/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.view;

/** The video player's state. */
public class ProgressView {
    public String playUrl;
    public boolean completed;
    public boolean playing;

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isCompleted() {
        return completed;
    }
}
