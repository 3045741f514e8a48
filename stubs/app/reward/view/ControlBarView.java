/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.view;

/** The bar with skip, mute and progress over the ad. */
public class ControlBarView {
    public boolean visible;
    public boolean enabled;
    public boolean animated;
    public boolean shown;
    public boolean autoPlay;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public void show() {
        shown = true;
        visible = true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
