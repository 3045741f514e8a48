/*
 * Checks the reward controllers under Robolectric: which controller the factory picks from an ad's
 * type and full-widget flag, the full-widget controller's start with and without a finished video,
 * the ten-second auto-close, and how control bar, dismissal, download text and top bar follow the
 * ad's state. Each test builds its own AdContext through ad, so no ad state carries from one test
 * to the next.
 */
package app.reward.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.bit.aidrawsketch.aidrawing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

import app.ad.AdModel;
import app.reward.layout.RewardLayout;
import app.reward.view.AdContext;
import app.reward.view.ProgressView;
import app.util.RewardPresenter;
import app.widget.WidgetHost;

/**
 * The reward controllers: which one an ad gets, and their start, end-card and auto-close rules.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardControllersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an ad of the given type on a fresh widget host and layout; the other model fields
     * keep their defaults until a test sets them.
     */
    private AdContext ad(int type, boolean fullWidget) {
        AdModel model = new AdModel();
        model.adType = type;
        model.fullWidget = fullWidget;
        return new AdContext(model, new WidgetHost(context, true), new RewardLayout(new ProgressView(), new View(context)));
    }

    @Test
    public void theFactoryPicksTheControllerOfTheAdsType() {
        assertEquals(VideoRewardController.class, RewardControllerFactory.createController(ad(AdModel.VIDEO, false)).getClass());
        assertEquals(PlayableRewardController.class, RewardControllerFactory.createController(ad(AdModel.PLAYABLE, false)).getClass());
        assertEquals(LandingPageRewardController.class, RewardControllerFactory.createController(ad(AdModel.LANDING_PAGE, false)).getClass());
        // The full-widget flag wins over the VIDEO type.
        assertEquals(FullWidgetRewardController.class, RewardControllerFactory.createController(ad(AdModel.VIDEO, true)).getClass());
        // A type of 0 matches none of the named types and gets the default controller.
        assertEquals(DefaultRewardController.class, RewardControllerFactory.createController(ad(0, false)).getClass());
    }

    @Test
    public void fullWidgetShowsTheEndCardOfAWatchedVideoElsePlaysIt() {
        AdContext watched = ad(AdModel.VIDEO, true);
        // A video already watched to its end must bring up the end card at render start, marked as
        // pending, instead of playing again.
        watched.playerState.completed = true;
        FullWidgetRewardController controller = new FullWidgetRewardController(watched);
        controller.onRenderStart();
        assertTrue(watched.layoutController.endCardShown);
        assertTrue(watched.pendingEndCard.get());
        assertFalse(watched.playerState.playing);
        assertEquals("tt_reward_full_widget_video_landingpage_layout", controller.getLayoutName());

        AdContext fresh = ad(AdModel.VIDEO, true);
        new FullWidgetRewardController(fresh).onRenderStart();
        assertFalse(fresh.layoutController.endCardShown);
        assertTrue(fresh.playerState.playing);

        // A landing-page ad in full-widget mode plays too and is not treated as video-only.
        AdContext landing = ad(AdModel.LANDING_PAGE, true);
        FullWidgetRewardController landingController = new FullWidgetRewardController(landing);
        landingController.onRenderStart();
        assertTrue(landing.playerState.playing);
        assertFalse(landingController.isVideoOnly());
        assertEquals(16, landingController.getRewardType());
    }

    @Test
    public void anAutoSkippingPlayableAdClosesItselfAfterTenSeconds() {
        AdContext playable = ad(AdModel.PLAYABLE, false);
        playable.model.autoClose = true;
        playable.settings.autoSkip = true;
        BaseRewardLayer controller = RewardControllerFactory.createController(playable);
        RewardPresenter presenter = new RewardPresenter();
        controller.bind(playable.activity, presenter);
        controller.scheduleTimeout();
        // Nine seconds is one short of the timeout, so nothing is delivered yet; the next second
        // brings the close message, whose what is 2.
        AppHost.idle(9);
        assertTrue(presenter.delivered.isEmpty());
        AppHost.idle(1);
        assertEquals(2, presenter.delivered.get(0).what);

        AdContext video = ad(AdModel.VIDEO, false);
        video.model.autoClose = true;
        video.settings.autoSkip = true;
        BaseRewardLayer videoController = RewardControllerFactory.createController(video);
        RewardPresenter videoPresenter = new RewardPresenter();
        videoController.bind(video.activity, videoPresenter);
        videoController.scheduleTimeout();
        // The same settings on a video ad deliver nothing even after eleven seconds, so the
        // auto-close holds for the playable ad and not the video one.
        AppHost.idle(11);
        assertTrue(videoPresenter.delivered.isEmpty());
    }

    @Test
    public void controlBarAndDismissFollowTheAdsState() {
        AdContext countdown = ad(AdModel.VIDEO, false);
        countdown.model.countdown = true;
        // A latch with count zero is already open, so any wait on it returns at once.
        countdown.playCounter = new CountDownLatch(0);
        BaseRewardLayer controller = RewardControllerFactory.createController(countdown);
        controller.updateDownloadState();
        assertTrue(countdown.controlBar.autoPlay);

        // Once its view is ready the countdown ad can no longer be dismissed; a plain ad can be,
        // until it is paused.
        countdown.viewReady.set(true);
        assertFalse(controller.canDismiss());
        AdContext plain = ad(0, false);
        assertTrue(RewardControllerFactory.createController(plain).canDismiss());
        plain.paused.set(true);
        assertFalse(RewardControllerFactory.createController(plain).canDismiss());

        AdContext download = ad(AdModel.VIDEO, false);
        download.model.interactionType = 4;
        AdContext link = ad(AdModel.VIDEO, false);
        link.model.downloadUrl = "https://example.com/app.apk";
        // An interaction type of 4 and a set download URL both lead to the same download text.
        assertEquals(RewardControllerFactory.createController(download).getDownloadText(), RewardControllerFactory.createController(link).getDownloadText());

        AdContext video = ad(AdModel.VIDEO, false);
        video.skipAllowed = true;
        // With skip allowed, true shows the control bar animated and the top bar; false hides the
        // bar and leaves the top bar invisible but still taking its space.
        RewardControllerFactory.createController(video).updateView(true);
        assertTrue(video.controlBar.animated);
        assertEquals(View.VISIBLE, video.layoutController.topBarVisibility);
        RewardControllerFactory.createController(video).updateView(false);
        assertFalse(video.controlBar.visible);
        assertEquals(View.INVISIBLE, video.layoutController.topBarVisibility);
    }
}
