/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.reward.view;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.AdModel;
import app.reward.layout.RewardLayout;
import app.widget.WidgetHost;

/** Everything a reward controller works on: the ad, its screen and their state. */
public class AdContext {
    public final AdModel model;
    public final WidgetHost activity;
    public final RewardLayout layoutController;
    public final ProgressView playerState;
    public final EndCardState endCard = new EndCardState();
    public final ControlBarView controlBar = new ControlBarView();
    public final RewardSettings settings = new RewardSettings();
    public final AtomicBoolean finished = new AtomicBoolean();
    public final AtomicBoolean viewReady = new AtomicBoolean();
    public final AtomicBoolean paused = new AtomicBoolean();
    public final AtomicBoolean pendingEndCard = new AtomicBoolean();
    public final AtomicBoolean pendingPlay = new AtomicBoolean();
    /** Plays left before the ad counts as watched. */
    public CountDownLatch playCounter = new CountDownLatch(1);
    public int contentWidth;
    public int contentHeight;
    public int mode;
    public float ratio;
    public boolean skipAllowed;
    public boolean autoPlay;

    public AdContext(AdModel model, WidgetHost activity, RewardLayout layoutController) {
        this.model = model;
        this.activity = activity;
        this.layoutController = layoutController;
        this.playerState = layoutController.progressView;
    }
}
