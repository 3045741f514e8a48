/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.reward.view.RewardMessage;

/** Delivers the controllers' messages to the screen once their delay is over. */
public class RewardPresenter {
    public final List<RewardMessage> delivered = new ArrayList<>();

    public void sendMessageDelayed(RewardMessage message, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> delivered.add(message), delayMillis);
    }
}
