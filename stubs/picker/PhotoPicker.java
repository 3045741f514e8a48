/*
 * Stand-in for the image picker library, which the registry here doesn't serve: takes a photo
 * with the system camera (written under saveDir) or picks one from the gallery, through
 * PhotoPickerActivity; the result comes back to the caller's onActivityResult with the picture's
 * Uri as data.getData().
 */
package picker;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

public class PhotoPicker {
    public static final int REQUEST_CODE = 2404;
    private final Activity activity;
    private boolean camera;
    private File saveDir;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public static PhotoPicker with(Activity activity) {
        return new PhotoPicker(activity);
    }

    public PhotoPicker galleryOnly() {
        camera = false;
        return this;
    }

    public PhotoPicker cameraOnly() {
        camera = true;
        return this;
    }

    public PhotoPicker saveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public void start() {
        start(REQUEST_CODE);
    }

    public void start(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class).putExtra(PhotoPickerActivity.EXTRA_CAMERA, camera);
        if (saveDir != null) {
            intent.putExtra(PhotoPickerActivity.EXTRA_SAVE_DIR, saveDir.getPath());
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
