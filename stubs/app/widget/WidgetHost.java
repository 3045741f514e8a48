/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.widget;

import android.content.Context;

/** The screen that shows the reward ad. */
public class WidgetHost {
    public final Context context;
    private final boolean rewardEnabled;

    public WidgetHost(Context context, boolean rewardEnabled) {
        this.context = context;
        this.rewardEnabled = rewardEnabled;
    }

    public boolean isRewardEnabled() {
        return rewardEnabled;
    }
}
