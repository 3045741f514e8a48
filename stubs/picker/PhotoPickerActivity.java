/*
 * Part of the image picker stand-in (see PhotoPicker): opens the camera or the gallery and hands
 * the picture's Uri back as its result.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class PhotoPickerActivity extends Activity {
    static final String EXTRA_CAMERA = "camera";
    static final String EXTRA_SAVE_DIR = "saveDir";
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString("photo");
            photo = path == null ? null : new File(path);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            String dir = getIntent().getStringExtra(EXTRA_SAVE_DIR);
            photo = new File(dir != null ? new File(dir) : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            photo.getParentFile().mkdirs();
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", photo);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo", photo == null ? null : photo.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri picture = photo != null ? Uri.fromFile(photo) : data == null ? null : data.getData();
        if (resultCode == RESULT_OK && picture != null) {
            setResult(RESULT_OK, new Intent().setData(picture));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
