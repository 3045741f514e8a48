/*
 * Controller for full-widget reward ads, which cover video and landing-page models. Its layout
 * name and video-only answer depend on which of the two the model is. Once rendering starts it
 * either shows the end card or begins play.
 */
package app.reward.controller;

import android.widget.FrameLayout;

import app.ad.AdModel;
import app.ad.AdTypeChecker;
import app.reward.view.AdContext;

public class FullWidgetRewardController extends BaseRewardLayer {

    public FullWidgetRewardController(AdContext context) {
        super(context);
    }

    public static boolean isFullWidgetAd(AdModel adModel) {
        // A null model is never treated as full-widget.
        if (adModel == null) return false;
        return AdTypeChecker.isVideoAd(adModel) || AdTypeChecker.isLandingPageAd(adModel);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public boolean isVideoOnly() {
        // Video ads and any model that is not a landing page count as video-only, so false comes
        // back only for a landing page that is not a video.
        if(AdTypeChecker.isVideoAd(context.model)){
            return true;
        }
        return !AdTypeChecker.isLandingPageAd(context.model);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public String getLayoutName() {
        // The video check comes first, so a model that is both a video and a landing page gets the
        // video landing-page layout.
        return AdTypeChecker.isVideoAd(adModel) ? "tt_reward_full_widget_video_landingpage_layout" :
                AdTypeChecker.isLandingPageAd(adModel) ? "tt_reward_full_widget_landingpage_layout" :
                        "tt_reward_full_widget_default_layout";
    }

    @Override
    public int getRewardType() {
        return 16;
    }

    @Override
    public void attachLayout(FrameLayout layoutView) {

    }

    @Override
    public void onRenderStart() {
        // 视频广告：已播放完成则展示结束页，否则标记待播放
        if (AdTypeChecker.isVideoAd(context.model) && context.layoutController != null && context.layoutController.progressView != null){
            // A finished video shows the end card and marks it pending; an unfinished one marks
            // play pending. The two checks are independent, so a model matching both calls
            // startPlay in each branch.
            if (context.layoutController.progressView.isCompleted()) {
                context.layoutController.showEndCard();
                context.pendingEndCard.set(true);
            } else {
                context.pendingPlay.set(true);
                startPlay(true, false,true);
            }
        }

        // 落地页广告
        if (AdTypeChecker.isLandingPageAd(context.model)) {
            startPlay(true, false, true);
        }
    }
}
