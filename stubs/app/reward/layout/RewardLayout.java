/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.layout;

import android.view.View;

import app.reward.view.ProgressView;

/** The ad screen's bars, video view and end card. */
public class RewardLayout {
    public final ProgressView progressView;
    public final View videoView;
    public int topBarVisibility;
    public int bottomBarVisibility;
    public int progressVisibility;
    public boolean endCardShown;

    public RewardLayout(ProgressView progressView, View videoView) {
        this.progressView = progressView;
        this.videoView = videoView;
    }

    public void setTopBarVisibility(int visibility) {
        topBarVisibility = visibility;
    }

    public void setBottomBarVisibility(int visibility) {
        bottomBarVisibility = visibility;
    }

    public void setProgressVisibility(int visibility) {
        progressVisibility = visibility;
    }

    public View getVideoView() {
        return videoView;
    }

    public void showEndCard() {
        endCardShown = true;
    }
}
