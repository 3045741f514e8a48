/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package com.bytedance.sdk.openadsdk.component.reward.view;

public class FullRewardExpressView {
    /** The width-to-height ratio an express view has when it fills the screen. */
    public static float g0 = 100f;
}
