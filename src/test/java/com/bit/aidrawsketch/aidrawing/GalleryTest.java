/*
 * Tests the gallery and its way into the tracing screen. MediaStoreStandIn.install gives the app a
 * media list that each test fills with copies of the catalogue's square.png, and the gallery is
 * reached from the catalogue, from the tracing screen, or started directly for the photo editor.
 * Teardown clears MyApplication.cameraFolderId, a static that would otherwise carry into the next
 * test.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.CustomGalleryAct;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import model.ImageFolder;

/**
 * The gallery: the device's picture folders, their pictures, and a picture opening the tracing
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private MediaStoreStandIn media;

    @Before
    public void setUp() {
        AppHost.prepare();
        // Each test gets a fresh media list on its own app.
        media = MediaStoreStandIn.install();
    }

    @After
    public void tearDown() {
        MyApplication.cameraFolderId = null;
    }

    private String picture(String name) throws IOException {
        // Pictures without a folder go under Pictures in the app's files.
        return picture(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Pictures"), name);
    }

    private String picture(File folder, String name) throws IOException {
        File file = new File(folder, name);
        // Parent folders are made as needed, so a name like CropTempImg/d.png lands in a
        // subfolder.
        file.getParentFile().mkdirs();
        // Files.copy fails if the target exists, so each name is used once per test.
        Files.copy(new File(AppHost.CATALOGUE, "Shapes/square.png").toPath(), file.toPath());
        return file.getPath();
    }

    private static Activity openGallery() {
        APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
        catalogue.findViewById(R.id.cvGallery).performClick();
        Activity gallery = AppHost.next(catalogue);
        assertTrue(gallery instanceof CustomGalleryAct);
        RecyclerView grid = gallery.findViewById(R.id.rvImagesFolder);
        // Returns once an adapter is set or ten seconds pass; the empty-gallery test relies on
        // this not failing.
        AppHost.await(() -> grid.getAdapter() != null);
        return gallery;
    }

    @Test
    public void foldersShowTheirPicturesAndATapOpensTracing() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Camera pictures sit in the public DCIM/Camera folder, the rest under the app's files.
        media.add("3", "Camera", picture(camera, "a.png"));
        media.add("3", "Camera", picture(camera, "b.png"));
        String drawing = picture("c.png");
        media.add("2", "Drawings", drawing);
        media.add("2", "Drawings", picture("moving.gif"));
        // Of these five, the gif and the CropTempImg picture are left out: Crops gets no folder
        // and Drawings shows one picture.
        media.add("4", "Crops", picture("CropTempImg/d.png"));
        Activity gallery = openGallery();

        RecyclerView folders = AppHost.laidOut(gallery, R.id.rvFolderName);
        assertEquals(2, folders.getAdapter().getItemCount());
        assertEquals("Camera", ((TextView) folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.albumName)).getText().toString());
        assertEquals("Drawings", ((TextView) folders.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.albumName)).getText().toString());
        RecyclerView grid = AppHost.laidOut(gallery, R.id.rvImagesFolder);
        // The grid first shows the first folder, Camera, with its two pictures.
        assertEquals(2, grid.getAdapter().getItemCount());

        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        AppHost.laidOut(gallery, R.id.rvImagesFolder).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        // A tap on the picture finishes the gallery and starts tracing with that picture's path.
        assertTrue(AppHost.await(gallery::isFinishing));
        Intent tracing = AppHost.started(gallery);
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        assertEquals(drawing, tracing.getStringExtra("ImagePath"));
    }

    @Test
    public void aThumbnailWithNothingDrawnOpensNothing() throws Exception {
        media.add("1", "Camera", picture("a.png"));
        Activity gallery = openGallery();
        ImageView thumbnail = AppHost.laidOut(gallery, R.id.rvImagesFolder).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail);
        // With its drawable cleared the thumbnail shows nothing; the gallery answers with a toast
        // and stays open.
        thumbnail.setImageDrawable(null);
        thumbnail.performClick();
        assertEquals("image not support", ShadowToast.getTextOfLatestToast());
        assertTrue(!gallery.isFinishing());
    }

    @Test
    public void theTracingScreensGalleryIconOpensTheGalleryOnlyWithThePermissionAndItsPictureReplacesTheTracing() throws Exception {
        // Camera is granted from the start, so the test turns on the image permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String old = picture("a.png");
        media.add("1", "Camera", old);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCameraAct.class)
                .putExtra("ImagePath", old).putExtra("TYPE", "").putExtra("IsFrom", "NOT");
        MainCameraAct tracing = Robolectric.buildActivity(MainCameraAct.class, intent).setup().get();
        tracing.findViewById(R.id.rlGalleryPic).performClick();
        ActivityController<DexterActivity> ask = Robolectric.buildActivity(DexterActivity.class, shadowOf(tracing).getNextStartedActivity()).setup();
        // With the image permission refused, the icon starts no gallery.
        ask.get().onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.idle(1);
        ask.destroy();
        assertNull(AppHost.started(tracing));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tracing.findViewById(R.id.rlGalleryPic).performClick();
        Intent next = shadowOf(tracing).getNextStartedActivity();
        // Once granted, the app may still pass through Dexter's screen; setting it up lets the
        // request finish before the gallery intent is read.
        if (next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            Robolectric.buildActivity(DexterActivity.class, next).setup();
            AppHost.idle(1);
            next = AppHost.started(tracing);
        }
        assertEquals(CustomGalleryAct.class.getName(), next.getComponent().getClassName());

        Activity gallery = Robolectric.buildActivity(CustomGalleryAct.class, next).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rvImagesFolder);
        AppHost.await(() -> grid.getAdapter() != null);
        AppHost.laidOut(gallery, R.id.rvImagesFolder).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.thumbnail).performClick();
        // The chosen picture starts a new tracing screen and the old one finishes, so the picture
        // replaces the tracing.
        assertTrue(AppHost.await(gallery::isFinishing));
        assertEquals(MainCameraAct.class.getName(), AppHost.started(gallery).getComponent().getClassName());
        assertTrue(tracing.isFinishing());
    }

    @Test
    public void nextWithEveryPictureChosenForThePhotoEditorReturnsThem() throws Exception {
        ImageFolder chosen = new ImageFolder();
        chosen.setImagePath(media.add("1", "Camera", picture("a.png")));
        // One picture is already in the app-wide selection and NoOfImages is 1, so Next has every
        // picture it asks for.
        MyApplication.getInstance().addImage(chosen);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomGalleryAct.class).putExtra("isFrom", "PHOTO_EDITOR").putExtra("NoOfImages", 1);
        CustomGalleryAct gallery = Robolectric.buildActivity(CustomGalleryAct.class, intent).setup().get();
        AppHost.await(() -> ((RecyclerView) gallery.findViewById(R.id.rvImagesFolder)).getAdapter() != null);
        gallery.findViewById(R.id.btnNext).performClick();
        assertTrue(gallery.isFinishing());
        // The gallery finishes with result code 503 and keeps the one chosen picture.
        assertEquals(503, shadowOf(gallery).getResultCode());
        assertEquals(1, MyApplication.getInstance().getSelectedImages().size());
    }

    @Test
    public void withNoPicturesTheGalleryLeavesWithoutCrashing() {
        Activity gallery = openGallery();
        // With no pictures the gallery finishes by itself instead of showing an empty grid.
        assertTrue(AppHost.await(gallery::isFinishing));
    }
}
