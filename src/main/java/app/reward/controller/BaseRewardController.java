/*
 * Base for reward ad screen controllers. The constructor copies the model, sizes, mode, ratio,
 * player state, layout, end card and control bar from an AdContext, and bind later supplies the
 * host and presenter. updateView sets control bar and top and bottom bar visibility from the ad
 * type and the context flags. canDismiss decides whether closing may proceed, and the helpers pick
 * the download label, post an auto-close message and sync auto-play. bind must run before
 * scheduleTimeout, because that method posts through the presenter.
 */
package app.reward.controller;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.component.reward.view.FullRewardExpressView;

import app.ad.AdModel;
import app.ad.AdTypeChecker;
import app.ad.AdUtils;
import app.reward.layout.RewardLayout;
import app.reward.view.AdContext;
import app.reward.view.ControlBarView;
import app.reward.view.EndCardState;
import app.reward.view.ProgressView;
import app.reward.view.RewardMessage;
import app.util.ResourceUtils;
import app.util.RewardPresenter;
import app.widget.WidgetHost;

public class BaseRewardController {

    protected WidgetHost widgetHost;

    protected AdContext context;

    protected RewardPresenter widgetData;

    protected AdModel adModel;

    protected int contentWidth;

    protected int contentHeight;

    protected int mode;

    protected float ratio;

    protected final ProgressView playerState;

    protected final RewardLayout layoutController;

    /**
     * Read once from playerState at construction, so a URL the player takes on later is not
     * reflected here.
     */
    protected String playUrl;

    protected final EndCardState endCard;

    protected final ControlBarView controlBar;

    public void bind(WidgetHost widgetHost, RewardPresenter widgetData) {
        this.widgetHost = widgetHost;
        this.widgetData = widgetData;
    }

    public BaseRewardController(AdContext context) {
        this.context = context;
        this.adModel = context.model;
        this.contentWidth = context.contentWidth;
        this.contentHeight = context.contentHeight;
        this.mode = context.mode;
        this.ratio = context.ratio;
        this.playerState = context.playerState;
        this.layoutController = context.layoutController;
        this.playUrl = playerState.getPlayUrl();
        this.endCard = context.endCard;
        this.controlBar = context.controlBar;
    }

    public void updateView(boolean isVisible) {
        // Once the context is finished, every bar keeps whatever visibility it already had.
        if (context.finished.get()) return;
        // Full-screen playable ads hide every bar but leave the control bar enabled, and skip the
        // rest of the method.
        if (adModel != null && adModel.isFullScreenPlayable()) {
            controlBar.setVisible(false);
            controlBar.setEnabled(true);
            context.layoutController.setTopBarVisibility(View.GONE);
            context.layoutController.setBottomBarVisibility(View.GONE);
            return;
        }

        if (!isVisible) {
            controlBar.setVisible(false);
            controlBar.setEnabled(false);
            controlBar.setAnimated(false);
            context.layoutController.setProgressVisibility(View.GONE);

        } else {
            controlBar.setEnabled(context.model.getShowControlBar());
            if (AdUtils.isPlayable(context.model) || isPlayableVideo()) {
                controlBar.setVisible(true);
            }
            // Playable videos, or a VideoRewardController while the activity has reward enabled,
            // animate the control bar in; all others show it at once, together with the progress
            // bar.
            if (isPlayableVideo() || (
                    (this instanceof VideoRewardController) && context.activity.isRewardEnabled())) {
                controlBar.setAnimated(true);
            } else {
                controlBar.show();
                context.layoutController.setProgressVisibility(View.VISIBLE);
            }
        }
        if (isVisible) {
            // Bars appear when skipping is allowed, or when the ratio equals
            // FullRewardExpressView.g0 and the ad is a playable video; in the not-visible case the
            // top bar is INVISIBLE, so it keeps its space, while the bottom bar is GONE.
            if (context.skipAllowed || (context.ratio == FullRewardExpressView.g0 && isPlayableVideo() )) {
                context.layoutController.setTopBarVisibility(View.VISIBLE);
                context.layoutController.setBottomBarVisibility(View.VISIBLE);
            } else {
                context.layoutController.setTopBarVisibility(View.GONE);
                context.layoutController.setBottomBarVisibility(View.GONE);
            }
        } else {
            context.layoutController.setTopBarVisibility(View.INVISIBLE);
            context.layoutController.setBottomBarVisibility(View.GONE);
        }
    }

    public boolean isPlayableVideo() {
        return context.model.isInteractive() || context.model.getTemplateType() == 15 || context.model.getTemplateType() == 5 || context.model.getTemplateType() == 50;
    }

    public boolean canDismiss() {
        // A video ad whose view is ready always refuses dismissal; otherwise dismissal needs the
        // ad to be not finished, not paused and not playable, so a finished ad returns false.
        if (AdTypeChecker.isVideoAd(context.model) && context.viewReady.get()) {
            // 切换一次可见性以刷新视频视图
            View videoView = context.layoutController.getVideoView();
            videoView.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.VISIBLE);
            return false;
        }
        return !context.finished.get() && !context.paused.get() && !AdUtils.isPlayable(context.model);
    }

    /**
     * With a download URL, or interaction type 4, the label is the download text; other types
     * without a URL get the detail text.
     */
    protected String getDownloadText() {
        String text = ResourceUtils.getString(context.activity, "tt_video_download_apk");
        if (TextUtils.isEmpty(context.model.getDownloadUrl())) {
            if (context.model.getInteractionType() != 4) {
                text = ResourceUtils.getString(context.activity, "tt_video_mobile_go_detail");
            }
        } else {
            text = ResourceUtils.getString(context.activity, "tt_video_download_apk");
        }
        return text;
    }

    protected void scheduleTimeout() {
        // Posts message 2 with a delay of 10000 only when auto-skip is set and the ad is both
        // playable and auto-closable; widgetData comes from bind.
        if (context.settings.isAutoSkip() && AdUtils.isPlayable(context.model) && AdUtils.isAutoCloseEnabled(context.model)) {
            widgetData.sendMessageDelayed(RewardMessage.create(2), 10000L);
        }
    }

    protected void updateDownloadState() {
        // A countdown ad with a play count of zero forces auto-play on, and the flag stays set
        // afterwards; in every case the control bar receives the current value.
        if (AdUtils.isCountdownAd(context.model) && context.playCounter.getCount() == 0) {
            context.autoPlay = true;
        }
        context.controlBar.setAutoPlay(context.autoPlay);
    }

}
