/*
 * Checks the profile screen, its three see-all screens and the image viewer against files the test
 * lays down itself. makeDrawings copies catalogue pictures to three places: the DCIM album folder,
 * files/ as favourites listed in fav_array, and cache/UNFINISH as unfinished drawings. It also
 * stores a drawing time in time_key. Each screen is built fresh with open(), and its lists are
 * read through AppHost.laidOut so their view holders exist before any item is clicked. Native
 * graphics mode lets the real pictures decode.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bit.aidrawsketch.aidrawing.activity.MyProfileActivity;
import com.bit.aidrawsketch.aidrawing.activity.SeeAllAlbumActivity;
import com.bit.aidrawsketch.aidrawing.activity.SeeAllFavActivity;
import com.bit.aidrawsketch.aidrawing.activity.SeeAllUnfinishedActivity;
import com.bit.aidrawsketch.aidrawing.activity.ShowImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The profile with its album, favourites and unfinished drawings, their see-all screens and the
 * image viewer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private Context app;
    private SharedPreferences prefs;
    /**
     * The public DCIM folder that the album list reads; the viewer and delete tests expect their
     * files here.
     */
    private File album;

    @Before
    public void setUp() {
        AppHost.prepare();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE);
        album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AI Draw Sketch");
    }

    private static File copy(String template, File to) throws IOException {
        // mkdirs comes first because Files.copy does not create parent folders. Without
        // REPLACE_EXISTING, copy also throws if the target exists, so makeDrawings can run only
        // once per test.
        to.getParentFile().mkdirs();
        Files.copy(new File(AppHost.CATALOGUE, template).toPath(), to.toPath());
        return to;
    }

    private void makeDrawings() throws IOException {
        // Two album files, named in the IMG_ digits_digits.jpg pattern that the save flow writes.
        copy("Shapes/circle.png", new File(album, "IMG_20260101_100000.jpg"));
        copy("Shapes/square.png", new File(album, "IMG_20260101_110000.jpg"));
        String circle = copy("Shapes/circle.png", new File(app.getFilesDir(), "Shapes/circle.png")).getPath();
        String waves = copy("Lines/wave.png", new File(app.getFilesDir(), "Lines/wave.png")).getPath();
        // fav_array is a JSON array of absolute paths. 3723000 ms is 1 h 2 min 3 s, which the
        // profile shows as 01:02:03.
        prefs.edit().putString("fav_array", "[\"" + circle + "\",\"" + waves + "\"]").putInt("time_key", 3723000).apply();
        // Two unfinished drawings in cache/UNFINISH, which gives that list a count of 2.
        copy("Shapes/ring.png", new File(app.getCacheDir(), "UNFINISH/ring.png"));
        copy("Patterns/dots.png", new File(app.getCacheDir(), "UNFINISH/dots.png"));
    }

    private static View item(Activity screen, int list, int position, int id) {
        // laidOut is called again each time, so the holder for the position is looked up after the
        // latest layout, for example after a delete has shrunk the list.
        return AppHost.laidOut(screen, list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void profileShowsTimeAlbumFavouritesAndUnfinished_orTheirEmptyStates() throws Exception {
        // Built before makeDrawings, so all three lists are empty and each one shows its no-data
        // view.
        MyProfileActivity empty = open(MyProfileActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoData).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoDataFav).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoDataUnFinish).getVisibility());

        makeDrawings();
        MyProfileActivity profile = open(MyProfileActivity.class);
        assertEquals("01:02:03", ((TextView) profile.findViewById(R.id.tvTime)).getText().toString());
        // tvCount gives the number of album files, here 2.
        assertEquals("2", ((TextView) profile.findViewById(R.id.tvCount)).getText().toString());
        assertEquals(2, AppHost.laidOut(profile, R.id.rvCat).getAdapter().getItemCount());
        assertEquals(2, AppHost.laidOut(profile, R.id.rvFav).getAdapter().getItemCount());
        assertEquals(2, AppHost.laidOut(profile, R.id.rvUnFinish).getAdapter().getItemCount());
        assertEquals(View.GONE, profile.findViewById(R.id.llNoDataUnFinish).getVisibility());
        profile.onBackPressed();
        // Back from the profile opens the catalogue screen instead of just closing.
        assertEquals(APICategoryAct.class.getName(), AppHost.started(profile).getComponent().getClassName());
    }

    @Test
    public void eachSeeAllShowsTheWholeListAndBackReturnsToTheProfile() throws Exception {
        makeDrawings();
        // Each row pairs a see-all link on the profile with the list id on the screen that link
        // opens; these list ids are not the same as the profile's own list ids.
        int[][] seeAll = {{R.id.tvImagesSeeAll, R.id.rvAlbume}, {R.id.tvFavSeeAll, R.id.rvFav}, {R.id.tvUnFinishSeeAll, R.id.rvUnfinished}};
        for (int[] entry : seeAll) {
            MyProfileActivity profile = open(MyProfileActivity.class);
            profile.findViewById(entry[0]).performClick();
            // See-all finishes the profile, and the back arrow on the list screen then starts a
            // new profile.
            assertTrue(profile.isFinishing());
            Activity screen = AppHost.next(profile);
            assertEquals(2, AppHost.laidOut(screen, entry[1]).getAdapter().getItemCount());
            screen.findViewById(R.id.ivBack).performClick();
            assertEquals(MyProfileActivity.class.getName(), AppHost.started(screen).getComponent().getClassName());
        }
    }

    @Test
    public void albumOpensTheViewerAndDeletesOnlyOnYes() throws Exception {
        makeDrawings();
        // Installed after the files exist, and one album file is given a media-store row, so the
        // delete can also be checked in the provider.
        MediaStoreStandIn media = MediaStoreStandIn.install();
        File first = new File(album, "IMG_20260101_100000.jpg");
        media.add("9", "AI Draw Sketch", first.getPath());
        SeeAllAlbumActivity albumScreen = open(SeeAllAlbumActivity.class);
        RecyclerView grid = AppHost.laidOut(albumScreen, R.id.rvAlbume);
        // The adapter's files field is read by reflection to find where the first file sits,
        // because the test does not set the order of the list.
        int position = ((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(grid.getAdapter(), "files")).indexOf(first);

        item(albumScreen, R.id.rvAlbume, position, R.id.ivThumb).performClick();
        Intent viewer = AppHost.started(albumScreen);
        assertEquals(ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(first.getPath(), viewer.getStringExtra("Path"));

        item(albumScreen, R.id.rvAlbume, position, R.id.ivDelete).performClick();
        // No must leave both files listed. Yes removes the item from the grid and its row from the
        // provider, leaving zero rows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(2, grid.getAdapter().getItemCount());
        item(albumScreen, R.id.rvAlbume, position, R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void viewerSharesToTheNamedAppOrSaysItIsMissing_orToAnyApp() throws Exception {
        makeDrawings();
        Intent intent = new Intent(app, ShowImageActivity.class).putExtra("Path", new File(album, "IMG_20260101_100000.jpg").getPath());
        ShowImageActivity viewer = Robolectric.buildActivity(ShowImageActivity.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.ivImage);
        // The viewer decodes the picture after it starts, so the test waits until a bitmap
        // drawable appears.
        assertTrue(AppHost.await(() -> image.getDrawable() instanceof BitmapDrawable));

        viewer.findViewById(R.id.ivInstagram).performClick();
        // The target app's package is not installed, so the button only shows the toast.
        assertEquals("Please Install instagram", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering that package with the shadow package manager is what lets the next share be
        // sent to it.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        viewer.findViewById(R.id.ivWhatsapp).performClick();
        Intent share = AppHost.started(viewer).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        // The image is shared as a content Uri under the app's provider authority, not as a file
        // path.
        assertEquals("com.bit.aidrawsketch.aidrawing.provider", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        viewer.findViewById(R.id.ivShareAny).performClick();
        share = AppHost.started(viewer).getParcelableExtra(Intent.EXTRA_INTENT);
        // Share-to-any names no package and declares image/jpeg, so the chooser offers every app
        // that takes a JPEG.
        assertEquals(null, share.getPackage());
        assertEquals("image/jpeg", share.getType());
    }

    @Test
    public void favouritesAndUnfinishedReopenTracingAndDeleteOnYes() throws Exception {
        makeDrawings();
        SeeAllFavActivity favourites = open(SeeAllFavActivity.class);
        String circle = new File(app.getFilesDir(), "Shapes/circle.png").getPath();
        // Favourites are listed in fav_array order, so position 0 is the circle.
        item(favourites, R.id.rvFav, 0, R.id.ivThumb).performClick();
        Intent tracing = AppHost.started(favourites);
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        assertEquals(circle, tracing.getStringExtra("ImagePath"));
        item(favourites, R.id.rvFav, 0, R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Yes rewrites fav_array without the removed path and keeps the other one.
        assertFalse(prefs.getString("fav_array", "").contains(circle));
        assertTrue(prefs.getString("fav_array", "").contains("wave.png"));

        SeeAllUnfinishedActivity unfinished = open(SeeAllUnfinishedActivity.class);
        RecyclerView grid = AppHost.laidOut(unfinished, R.id.rvUnfinished);
        item(unfinished, R.id.rvUnfinished, 0, R.id.ivThumb).performClick();
        tracing = AppHost.started(unfinished);
        // Unfinished items reopen tracing marked IsFrom UNFINISH, with the cache file as the
        // picture. Deleting one removes that file and leaves one item in the grid.
        assertEquals("UNFINISH", tracing.getStringExtra("IsFrom"));
        File reopened = new File(tracing.getStringExtra("ImagePath"));
        assertTrue(reopened.exists());
        item(unfinished, R.id.rvUnfinished, 0, R.id.ivDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(reopened.exists());
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}
