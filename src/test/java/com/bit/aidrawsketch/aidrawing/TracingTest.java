/*
 * Drives MainCameraAct, the screen that lays a picture over the camera preview. It uses
 * Robolectric's native graphics so bitmaps really decode and their pixels can be read. setUp
 * grants the camera permission and copies a catalogue ring picture into files/Shapes. trace()
 * builds the screen for the current picture with an IsFrom value and keeps its controller in
 * screen, so a test can later pause and destroy it. Touches are built by touch(), their effect is
 * read back from the overlay's image matrix, and icon states are read as resource entry names.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Matrix;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bit.aidrawsketch.aidrawing.activity.MyProfileActivity;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;

import common.PermissionActivity;
import picker.PhotoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The tracing screen: the picture over the camera, its opacity, moving and locking it, the
 * outline, the torch, video, saving and leaving.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TracingTest {
    /**
     * Passed to the screen as ImagePath, and read when trace is called, so tests reassign it to
     * open other files.
     */
    private File picture;
    /**
     * Holds only the last screen that trace built.
     */
    private ActivityController<MainCameraAct> screen;

    @Before
    public void setUp() throws Exception {
        AppHost.prepare();
        // Granted in setUp so every tracing screen starts with camera access; tests grant other
        // permissions themselves where their flow needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Shapes/ring.png");
        picture.getParentFile().mkdirs();
        // REPLACE_EXISTING lets the copy overwrite a ring.png that is already in place.
        Files.copy(new File(AppHost.CATALOGUE, "Shapes/ring.png").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    private MainCameraAct trace(String isFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainCameraAct.class)
                .putExtra("ImagePath", picture.getPath()).putExtra("TYPE", "").putExtra("IsFrom", isFrom);
        screen = Robolectric.buildActivity(MainCameraAct.class, intent).setup();
        return screen.get();
    }

    private static String icon(ImageView view) {
        // Maps the drawable's source resource id back to its entry name, so the asserts compare
        // names such as ic_lock instead of numeric ids.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private static void touch(View view, int action, float... points) {
        // points holds x,y pairs, so four values make two pointers, with ids 0 and 1 in that
        // order.
        int count = points.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[2 * i];
            coords[i].y = points[2 * i + 1];
        }
        // Down time and event time are 0 and pressure and size are 1; only the action, the pointer
        // count and the coordinates change between calls.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float[] matrix(ImageView view) {
        float[] values = new float[9];
        // getValues fills the 3x3 matrix row by row, so MTRANS_X and MSCALE_X index straight into
        // the array.
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void cameraPhotoFromTheCatalogueOpensTracing() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "CameraActivity";
        // A resolver for ACTION_IMAGE_CAPTURE is registered so the catalogue finds a camera app it
        // can start.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        APICategoryAct catalogue = Robolectric.buildActivity(APICategoryAct.class).setup().get();
        catalogue.findViewById(R.id.ivCamera).performClick();
        Intent capture = AppHost.started(catalogue);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri is under the app's own provider authority, so the camera writes into the
        // app's storage.
        assertEquals("com.bit.aidrawsketch.aidrawing.provider", output.getAuthority());

        File photo = new File(catalogue.getCacheDir(), "CAMERA_IMAGE.jpg");
        // The test writes the photo itself at cache/CAMERA_IMAGE.jpg, where the catalogue reads it
        // after a successful capture.
        Files.copy(picture.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(catalogue).receiveResult(capture, Activity.RESULT_OK, null);
        Intent tracing = AppHost.started(catalogue);
        assertEquals(MainCameraAct.class.getName(), tracing.getComponent().getClassName());
        assertEquals(photo.getPath(), tracing.getStringExtra("ImagePath"));
    }

    @Test
    public void overlayFadesInTenStepsMovesScalesAndLocks() {
        MainCameraAct tracing = trace("NOT");
        ImageView overlay = tracing.findViewById(R.id.ivObjectImage);
        assertNotNull(overlay.getDrawable());
        SeekBar opacity = tracing.findViewById(R.id.opacitySeekbar);
        // The opacity bar has ten steps and the alpha falls as the progress rises: progress 3
        // gives 1 - 3/10 = 0.7.
        assertEquals(10, opacity.getMax());
        opacity.setProgress(3);
        assertEquals(0.7f, overlay.getAlpha(), 0.001f);

        float startX = matrix(overlay)[Matrix.MTRANS_X];
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 60, 30);
        touch(overlay, MotionEvent.ACTION_UP, 60, 30);
        // A one-finger drag from (10,10) to (60,30) moves the overlay by the finger's change, so
        // the X translation grows by 60 - 10 = 50.
        assertEquals(startX + 50, matrix(overlay)[Matrix.MTRANS_X], 0.01f);
        float startScale = matrix(overlay)[Matrix.MSCALE_X];
        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        // The second pointer's index is packed into the action bits, which is how a pointer-down
        // for index 1 is formed.
        touch(overlay, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(overlay, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        // Two fingers 100 px apart are moved to 200 px apart, doubling the distance, so the X
        // scale doubles.
        assertEquals(startScale * 2, matrix(overlay)[Matrix.MSCALE_X], 0.01f);

        ImageView lock = tracing.findViewById(R.id.rlImageLock);
        lock.performClick();
        assertEquals("ic_lock", icon(lock));
        // While locked, drags leave the matrix as it was. After unlocking, a 20 px drag moves it
        // by 20 from the locked position.
        float[] locked = matrix(overlay);
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 90, 90);
        assertEquals(locked[Matrix.MTRANS_X], matrix(overlay)[Matrix.MTRANS_X], 0.01f);
        lock.performClick();
        assertEquals("ic_lock_open", icon(lock));
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 30, 10);
        assertEquals(locked[Matrix.MTRANS_X] + 20, matrix(overlay)[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void outlineTurnsThePictureIntoATransparentSketchAndBack() {
        MainCameraAct tracing = trace("NOT");
        ImageView overlay = tracing.findViewById(R.id.ivObjectImage);
        Bitmap original = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        tracing.findViewById(R.id.rlImageEdit).performClick();
        // The outline is built in the background, so the test waits until the overlay holds a new
        // bitmap.
        assertTrue(AppHost.await(() -> ((BitmapDrawable) overlay.getDrawable()).getBitmap() != original));
        Bitmap sketch = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        // The background becomes fully transparent, as the pixel at (5,5) near the corner shows.
        assertEquals(Color.TRANSPARENT, sketch.getPixel(5, 5));
        int lines = 0;
        for (int x = 0; x < sketch.getWidth(); x++) {
            int pixel = sketch.getPixel(x, sketch.getHeight() / 2);
            // Counts opaque dark pixels along the middle row; at least one means that lines were
            // drawn.
            lines += Color.alpha(pixel) == 255 && Color.red(pixel) < 128 ? 1 : 0;
        }
        assertTrue(lines > 0);
        // While the outline is on, the icon shows ic_normal; once the original is back it shows
        // ic_outline again.
        assertEquals("ic_normal", icon(tracing.findViewById(R.id.ivOutline)));

        tracing.findViewById(R.id.rlImageEdit).performClick();
        // Switching back restores the very same bitmap object that was shown first.
        assertTrue(AppHost.await(() -> ((BitmapDrawable) overlay.getDrawable()).getBitmap() == original));
        assertEquals("ic_outline", icon(tracing.findViewById(R.id.ivOutline)));
    }

    @Test
    public void torchSwitchesTheLightAndItsIcon() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        // A camera with FLASH_INFO_AVAILABLE is registered before the screen is built, and the
        // torch button has to be visible once it is.
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", back);
        MainCameraAct tracing = trace("NOT");
        ImageView torch = tracing.findViewById(R.id.rlCameraFlash);
        assertEquals(View.VISIBLE, torch.getVisibility());
        assertEquals("ic_flash_off", icon(torch));
        torch.performClick();
        assertEquals("ic_flash_on", icon(torch));
        // The torch icon and the camera view's flash mode change together, and turning the torch
        // on sets the flash to TORCH.
        assertEquals(Flash.TORCH, ((CameraView) tracing.findViewById(R.id.camera_view)).getFlash());
        torch.performClick();
        assertEquals("ic_flash_off", icon(torch));
    }

    @Test
    public void videoRecordsIntoDcimAndStops() {
        // Recording needs the media and audio permissions on top of the camera permission granted
        // in setUp.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO);
        MainCameraAct tracing = trace("NOT");
        tracing.findViewById(R.id.rlCameraPic).performClick();
        assertEquals(View.VISIBLE, tracing.findViewById(R.id.llRecord).getVisibility());
        tracing.findViewById(R.id.ivRecord).performClick();
        assertEquals("Start Recording", ShadowToast.getTextOfLatestToast());
        // Time is run forward so that the DCIM album folder gets created and the timer shows.
        AppHost.idle(3);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AI Draw Sketch").isDirectory());
        assertEquals(View.VISIBLE, tracing.findViewById(R.id.tvTimer).getVisibility());
        tracing.findViewById(R.id.ivRecordStop).performClick();
        AppHost.idle(2);
        // The toast text is compared exactly as the app spells it.
        assertEquals("Video saved in DCIM/AI Draw SketchFolder", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tracing.findViewById(R.id.llRecord).getVisibility());

        // Leaving while it records stops the timer.
        tracing.findViewById(R.id.rlCameraPic).performClick();
        tracing.findViewById(R.id.ivRecord).performClick();
        AppHost.idle(3);
        // Destroying the screen while it records must cancel the timer's repeating posts;
        // afterwards the main looper's next task lies more than a second away.
        screen.pause().stop().destroy();
        AppHost.idle(2);
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000);
    }

    @Test
    public void saveTakesAPhotoOfTheDrawingIntoDcimAndOpensTheProfile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainCameraAct tracing = trace("NOT");
        tracing.findViewById(R.id.ivSave).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Do later only closes the dialog, while Continue goes on to the photo picker, started for
        // a result.
        dialog.findViewById(R.id.btnDoLater).performClick();
        assertFalse(dialog.isShowing());
        tracing.findViewById(R.id.ivSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(tracing).getNextStartedActivityForResult();
        assertEquals(104, picker.requestCode);
        assertEquals(PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());

        File photo = new File(tracing.getExternalFilesDir(Environment.DIRECTORY_DCIM), "IMG_1.jpg");
        Files.copy(picture.toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker answers with a file Uri to a photo the test wrote. The screen then saves one
        // file, named IMG_ followed by eight digits, an underscore and six digits, into the album
        // folder.
        shadowOf(tracing).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "AI Draw Sketch");
        assertTrue(AppHost.await(() -> album.list() != null && album.list().length == 1));
        assertTrue(album.list()[0].matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        // Saving runs in the background, and when it is done the screen finishes and opens the
        // profile.
        assertTrue(AppHost.await(() -> tracing.isFinishing()));
        assertEquals(MyProfileActivity.class.getName(), AppHost.started(tracing).getComponent().getClassName());
    }

    @Test
    public void savingWithPermissionsRefusedShowsTheDeniedMessageAndTakesNothing() {
        MainCameraAct tracing = trace("NOT");
        tracing.findViewById(R.id.ivSave).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        // Without the media permission, Continue starts the permission screen from the
        // application, so its intent is read from the application's shadow, not the activity's.
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String[] asked = ask.getStringArrayExtra("permissions");
        int[] refused = new int[asked.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        // Every requested permission is refused, which has to bring up the alert with the
        // camera-denied message and the settings button.
        permissions.onRequestPermissionsResult(1, asked, refused);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tracing.getString(R.string.permission_camera_denied), shadowOf(denied).getMessage().toString());
        assertEquals(tracing.getString(R.string.lbl_setting), denied.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Drains every intent the tracing screen started and checks that none of them reached the
        // photo picker.
        for (Intent started; (started = shadowOf(tracing).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("PhotoPicker"));
        }
    }

    @Test
    public void leavingAsksAndDoLaterKeepsTheUnfinishedPictureOnce() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE);
        // Starting from 120000 ms lets the test see that leaving adds the time spent on this
        // screen.
        prefs.edit().putInt("time_key", 120000).apply();
        MainCameraAct tracing = trace("NOT");
        // A short real pause makes sure some milliseconds pass between opening and leaving, so the
        // stored time comes out strictly greater.
        Thread.sleep(20);
        tracing.onBackPressed();
        // Continue on the leave dialog keeps the user on the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        assertFalse(tracing.isFinishing());
        tracing.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoLater).performClick();
        File unfinished = new File(tracing.getCacheDir(), "UNFINISH/ring.png");
        // Do later copies the picture into cache/UNFINISH under its own file name and adds the
        // elapsed time to time_key.
        assertTrue(unfinished.exists());
        assertTrue(tracing.isFinishing());
        assertTrue(prefs.getInt("time_key", 0) > 120000);

        // The set modification time shows whether leaving a reopened unfinished picture rewrites
        // it: it must stay at 1000, and the folder must still hold one file.
        unfinished.setLastModified(1000);
        picture = unfinished;
        MainCameraAct again = trace("UNFINISH");
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoLater).performClick();
        assertEquals(1000, unfinished.lastModified());
        assertEquals(1, unfinished.getParentFile().list().length);

        MainCameraAct third = trace("NOT");
        third.onBackPressed();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tvExit)).performClick();
        assertTrue(third.isFinishing());

        // A picture that can't be decoded leaves nothing to keep, and do later still leaves.
        picture = new File(tracing.getFilesDir(), "Shapes/broken.png");
        // Three bytes that no decoder accepts, so there is nothing to keep, yet do later must
        // still finish the screen.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        MainCameraAct broken = trace("NOT");
        broken.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoLater).performClick();
        assertTrue(broken.isFinishing());

        // After a minute, with ads on and a network, do later keeps the picture and the time too.
        picture = new File(tracing.getFilesDir(), "Shapes/ring.png");
        // Deleted so that the file coming back proves this run wrote it.
        unfinished.delete();
        int before = prefs.getInt("time_key", 0);
        MainCameraAct late = trace("NOT");
        // The loop is run past sixty seconds before leaving, so that do later is tested after a
        // minute on the screen.
        AppHost.idle(61);
        Thread.sleep(20);
        late.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDoLater).performClick();
        assertTrue(unfinished.exists());
        assertTrue(prefs.getInt("time_key", 0) > before);
    }
}
