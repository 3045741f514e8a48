/*
 * Tests the house-ad path from end to end against a local server that serves AppHost.CATALOGUE. An
 * AdDataManager built with true fetches the ads and writes all_our_ads_data.json into its details
 * folder; one built with false reads that file back by category. InterstitialMediator.showAd then
 * starts HouseAdActivity from the stored data, or, when there is none, calls the close callback at
 * once. The closed counter records every onAdClosed call, which is how each test sees that the
 * flow moved on.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorletia.AdConfig;
import com.dorletia.AdData;
import com.dorletia.AdDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import ads.mediation.HouseAdActivity;
import ads.mediation.InterstitialCallback;
import ads.mediation.InterstitialMediator;

/**
 * House ads: fetched from the house-ad server, stored, read back, and shown as the own-ad
 * interstitial.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseAdsTest {
    private Context app;
    /**
     * Counts across the whole test, so the expected values of 1 and then 2 add up over several
     * shows of the ad.
     */
    private final AtomicInteger closed = new AtomicInteger();
    private final InterstitialCallback onClose = new InterstitialCallback() {
        @Override
        public void onAdClosed() {
            closed.incrementAndGet();
        }
    };

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // Started before any fetch so the first AdDataManager finds the catalogue.
        AppHost.startServer(AppHost.CATALOGUE);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private File stored() {
        // The one file the fetch writes; tests wait for it to exist as the sign that the
        // background fetch has finished.
        return new File(AdDataManager.getAdDetailsDir(app), "all_our_ads_data.json");
    }

    @Test
    public void adsAreFetchedStoredAndReadBack_andUsedWhenTheServerIsDown() {
        new AdDataManager(app, true);
        // The fetch runs in the background, so the test waits for the file instead of reading
        // right after the constructor.
        assertTrue(AppHost.await(stored()::exists));
        AdDataManager manager = new AdDataManager(app, false);
        // The first result is thrown away. Asserting a size of 1 on the second call, on the same
        // manager, also shows that a repeat query does not add the ad twice.
        manager.getAdsForCategory("Apps");
        ArrayList<AdData> ads = manager.getAdsForCategory("Apps");
        assertEquals(1, ads.size());
        assertEquals("Sketch Pad", ads.get(0).getName());
        // getImage gives the ads_base_url string resource followed by the image path, here the
        // base plus ad-images/sketch_pad.png.
        assertEquals(app.getString(R.string.ads_base_url) + "ad-images/sketch_pad.png", ads.get(0).getImage());

        AppHost.stopServer();
        // Setting the stored last-load time to 0 makes the next manager try another fetch. With
        // the server down that fetch fails, and the ads stored earlier must survive it.
        AdConfig.getInstance(app).putString("pref_last_load_time_banner_ads", "0");
        new AdDataManager(app, true);
        // A condition that never holds makes await wait out its full time, which gives the failing
        // fetch room to run before the read.
        AppHost.await(() -> false);
        assertEquals("Sketch Pad", new AdDataManager(app, false).getAdsForCategory("Apps").get(0).getName());
    }

    /** Runs the own-ad choice over the screen and brings up the house ad it starts. */
    private HouseAdActivity showHouseAd(Activity screen) {
        // showAd starts HouseAdActivity through the screen. The intent it started is taken from
        // the screen's shadow and built into a live activity so its views can be inspected.
        new InterstitialMediator(app, "unit", "", 4, onClose).showAd(screen);
        return Robolectric.buildActivity(HouseAdActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The house ad's views: picture, name, action button, close button. */
    private static LinearLayout content(HouseAdActivity ad) {
        // The children are reached by position, so reordering the ad's layout breaks every lookup
        // in these tests.
        return (LinearLayout) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theOwnAdChoiceShowsTheHouseAdAndItsCloseGoesOn_withNoAdsItGoesOnAtOnce() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // No ads are stored yet, so showAd starts nothing and fires onAdClosed straight away,
        // making the count 1.
        new InterstitialMediator(app, "unit", "", 4, onClose).showAd(screen);
        assertEquals(1, closed.get());

        new AdDataManager(app, true);
        assertTrue(AppHost.await(stored()::exists));
        HouseAdActivity ad = showHouseAd(screen);
        LinearLayout content = content(ad);
        assertEquals("Sketch Pad", ((TextView) content.getChildAt(1)).getText().toString());
        // The picture loads after the view is shown, so the test waits for the drawable instead of
        // checking at once.
        assertTrue(AppHost.await(() -> ((ImageView) content.getChildAt(0)).getDrawable() != null));
        ((Button) content.getChildAt(2)).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sketchpad", shadowOf(ad).getNextStartedActivity().getDataString());
        // The action button opens the store page but does not count as a close; only the close
        // button raises the count to 2 and finishes the ad.
        assertEquals(1, closed.get());
        ((Button) content.getChildAt(3)).performClick();
        assertEquals(2, closed.get());
        assertTrue(ad.isFinishing());
    }

    @Test
    public void aMissingPictureStillShowsTheAd_andALinkNoAppOpensEndsItOnce() throws Exception {
        new AdDataManager(app, true);
        assertTrue(AppHost.await(stored()::exists));
        for (File file : new File(AdDataManager.getAdDetailsDir(app)).listFiles()) {
            // Rewrites every stored file so the ad points at a picture the server does not have.
            Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replace("sketch_pad.png", "missing.png").getBytes());
        }
        HouseAdActivity ad = showHouseAd(Robolectric.buildActivity(Activity.class).setup().get());
        LinearLayout content = content(ad);
        // This await is expected to time out because the picture never loads, yet the name and the
        // close button are still shown.
        assertFalse(AppHost.await(() -> ((ImageView) content.getChildAt(0)).getDrawable() != null));
        assertEquals("Sketch Pad", ((TextView) content.getChildAt(1)).getText().toString());
        assertEquals("Close", ((Button) content.getChildAt(3)).getText().toString());

        // checkActivities(true) makes starting an activity that nothing resolves throw, as on a
        // device with no app for the link. The ad must still finish and call onAdClosed exactly
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((Button) content.getChildAt(2)).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(1, closed.get());
    }
}
