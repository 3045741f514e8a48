/*
 * Drives the catalogue screens against the local server: each test resets the host, starts the
 * server on the shared catalogue and stops it afterwards. Tests stop or swap the server mid-test
 * to show what comes from the cached traceandscrach.json file, what ends on the retry screen and
 * what fails quietly. Helpers open a screen, lay its list out so rows bind, and read names or
 * tiles from it.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.CategoryLevelActivity;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bit.aidrawsketch.aidrawing.activity.SeeAllAct;
import com.karumi.dexter.DexterActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;

/**
 * The catalogue from the category server: browsing, translation, levels and see-all, templates
 * and favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        AppHost.startServer(AppHost.CATALOGUE);
        // The same preferences file the app uses, so tests set the language and read favourites
        // and cached translations through it.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private static APICategoryAct openCatalogue() {
        APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
        RecyclerView list = catalogue.findViewById(R.id.rvCat);
        // The shared catalogue has three categories; the wait ends when all three are in the
        // adapter, or after ten seconds without failing.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        return catalogue;
    }

    private static String name(Activity screen, int position) {
        // The list is laid out first so the row at position has a view holder to read the name
        // from.
        RecyclerView list = AppHost.laidOut(screen, R.id.rvCat);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvCategoryName)).getText().toString();
    }

    @Test
    public void browseFetchesOnceCachesAndRetriesWhenTheServerComesBack() throws Exception {
        // With no server and no cached file, the first load must end on the retry screen.
        AppHost.stopServer();
        APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
        assertTrue(AppHost.await(() -> catalogue.findViewById(R.id.llRetry).getVisibility() == View.VISIBLE));

        AppHost.startServer(AppHost.CATALOGUE);
        catalogue.findViewById(R.id.btnRetry).performClick();
        RecyclerView list = catalogue.findViewById(R.id.rvCat);
        assertTrue(AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        assertEquals("Shapes", name(catalogue, 0));
        assertEquals("Lines", name(catalogue, 2));
        // The answer is saved in the app's files, which the last step reads back once the server
        // is gone.
        assertTrue(new File(catalogue.getFilesDir(), "traceandscrach.json").exists());

        RecyclerView row = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvCategoryImages);
        View tile = row.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(tile.getWidth() > 0 && tile.getHeight() > 0);
        tile.performClick();
        assertTrue(AppHost.await(() -> shadowOf(catalogue).peekNextStartedActivity() != null));
        Intent tracing = AppHost.started(catalogue);
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        File template = new File(tracing.getStringExtra("ImagePath"));
        // The template is saved under a folder named after its category.
        assertTrue(template.getParent().endsWith("Shapes"));
        assertTrue(template.exists());

        AppHost.stopServer();
        // A fresh catalogue with the server stopped still lists the categories, read from the
        // saved file.
        assertEquals("Patterns", name(openCatalogue(), 1));
    }

    @Test
    public void anErrorAnswerShowsTheRetryScreen_andAnEmptyListInAnotherLanguageShowsNoRows() throws Exception {
        AppHost.stopServer();
        // A plain server on the same port answers every request with 503 and no body, so the app
        // gets an error answer rather than no connection.
        HttpServer failing = HttpServer.create(new InetSocketAddress(8765), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        failing.start();
        try {
            APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
            assertTrue(AppHost.await(() -> catalogue.findViewById(R.id.llRetry).getVisibility() == View.VISIBLE));
        } finally {
            // Stopping in finally frees the port for the server started below, even when the
            // assertion fails.
            failing.stop(0);
        }

        // An empty folder gives a catalogue with no categories.
        File empty = new File("target/empty-catalogue");
        empty.mkdirs();
        AppHost.startServer(empty);
        prefs.edit().putString("select_language", "hi").apply();
        APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
        assertTrue(AppHost.await(() -> new File(catalogue.getFilesDir(), "traceandscrach.json").exists()));
        // After the file is written, one more second lets the main thread handle the empty answer;
        // the list still has no adapter.
        AppHost.idle(1);
        assertNull(((RecyclerView) catalogue.findViewById(R.id.rvCat)).getAdapter());
    }

    /** Refuses what the next permission request asks for. */
    private static void refusePermissions() {
        // Started activities are scanned until Dexter's own screen turns up, passing over any
        // others.
        Intent ask;
        do {
            ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!String.valueOf(ask.getComponent()).contains("DexterActivity"));
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup();
        // Both permissions come back refused.
        dexter.get().onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppHost.idle(1);
        dexter.destroy();
    }

    @Test
    public void refusedPermissionsOpenTheSettingsOnce_andComingBackDoesNotOpenThemAgain() {
        ActivityController<APICategoryAct> controller = Robolectric.buildActivity(APICategoryAct.class).setup();
        APICategoryAct catalogue = controller.get();
        refusePermissions();
        // The first refusal sends the user to the app's details in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, AppHost.started(catalogue).getAction());
        // Leaving and coming back runs restart, start and resume, after which the permissions are
        // asked for again.
        controller.pause().stop().restart().start().resume();
        refusePermissions();
        // The second refusal opens no settings screen.
        assertNull(AppHost.started(catalogue));
    }

    @Test
    public void namesComeBackTranslatedAndAreCachedPerLanguage() {
        prefs.edit().putString("select_language", "hi").apply();
        APICategoryAct catalogue = openCatalogue();
        // An empty "hindi" preference means the translations have not come back yet.
        assertTrue(AppHost.await(() -> !prefs.getString("hindi", "").isEmpty()));
        assertEquals("आकृतियाँ", name(catalogue, 0));
        // Translated names are cached as a JSON array in category order under a key for the
        // language.
        assertEquals("[\"आकृतियाँ\",\"पैटर्न\",\"रेखाएँ\"]", prefs.getString("hindi", ""));

        AppHost.stopServer();
        // With the server stopped, the third name still comes back translated, from the cache.
        assertEquals("रेखाएँ", name(openCatalogue(), 2));
    }

    @Test
    public void moreOpensTheCategoryLevelAndItsLastTileTheWholeGrid() {
        APICategoryAct catalogue = openCatalogue();
        name(catalogue, 0);
        RecyclerView list = catalogue.findViewById(R.id.rvCat);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMore).performClick();
        Activity level = AppHost.next(catalogue);
        assertTrue(level instanceof CategoryLevelActivity);
        assertEquals("Shapes", ((TextView) level.findViewById(R.id.tvCat)).getText().toString());
        RecyclerView tiles = level.findViewById(R.id.rvCategoryLevelImages);
        // Of the five pictures, three get tiles and the fourth tile reads "+ 2" for the rest;
        // tapping it opens the see-all grid of all five.
        assertEquals(4, tiles.getAdapter().getItemCount());
        assertEquals("+ 2", ((TextView) tiles.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvRemainingCatImages)).getText().toString());
        tiles.findViewHolderForAdapterPosition(3).itemView.performClick();

        Activity seeAll = AppHost.next(level);
        assertTrue(seeAll instanceof SeeAllAct);
        assertEquals("Shapes all pictures", ((TextView) seeAll.findViewById(R.id.tvCat)).getText().toString());
        assertEquals(5, ((RecyclerView) seeAll.findViewById(R.id.rvSeeAll)).getAdapter().getItemCount());
    }

    private static SeeAllAct seeAll() {
        Context app = RuntimeEnvironment.getApplication();
        // The see-all screen builds image addresses from this static base, so it is set before the
        // screen starts.
        MyApplication.imageBaseUrl = app.getString(R.string.category_base_url) + "images/";
        Intent intent = new Intent(app, SeeAllAct.class).putExtra("folderName", "Shapes").putExtra("categoryLevel", "")
                .putExtra("arrayListJson", "[{\"name\":\"circle.png\",\"thumbnail\":\"circle.png\"},{\"name\":\"missing.png\",\"thumbnail\":\"missing.png\"}]");
        return Robolectric.buildActivity(SeeAllAct.class, intent).setup().get();
    }

    private static View tile(SeeAllAct seeAll, int position, int id) {
        // Lays the grid out before each lookup so the view holder at position exists.
        return AppHost.laidOut(seeAll, R.id.rvSeeAll).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void templateDownloadsThenOpensTracing_offlineOrFailedOpensNothing() {
        SeeAllAct seeAll = seeAll();
        File circle = new File(seeAll.getFilesDir(), "Shapes/circle.png");
        tile(seeAll, 0, R.id.ivThumb).performClick();
        // The download writes the file under Shapes in the app's files, and the tracing screen
        // gets that path as ImagePath.
        assertTrue(AppHost.await(circle::exists));
        Intent tracing = AppHost.started(seeAll);
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        assertEquals(circle.getPath(), tracing.getStringExtra("ImagePath"));

        tile(seeAll, 1, R.id.ivThumb).performClick();
        // When the download fails the progress dialog goes away, and neither a file nor a new
        // screen follows.
        assertTrue(AppHost.await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertFalse(new File(seeAll.getFilesDir(), "Shapes/missing.png").exists());
        assertNull(AppHost.started(seeAll));

        // With the network off, the tap shows a toast instead.
        AppHost.network(false);
        tile(seeAll, 1, R.id.ivThumb).performClick();
        assertEquals("No Internet !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starDownloadsAndTogglesTheFavourite() {
        SeeAllAct seeAll = seeAll();
        String circle = new File(seeAll.getFilesDir(), "Shapes/circle.png").getPath();
        ImageView star = (ImageView) tile(seeAll, 0, R.id.ivFav);
        star.performClick();
        // Starring downloads the picture; its path lands in the "fav_array" preference and the
        // star turns filled.
        assertTrue(AppHost.await(() -> prefs.getString("fav_array", "").contains(circle)));
        assertEquals(R.drawable.star_fill, shadowOf(star.getDrawable()).getCreatedFromResId());

        // A second tap removes the path at once, with no wait, and empties the star.
        star.performClick();
        assertFalse(prefs.getString("fav_array", "").contains(circle));
        assertEquals(R.drawable.star_blank, shadowOf(star.getDrawable()).getCreatedFromResId());
    }
}
