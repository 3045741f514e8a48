/*
 * Runs the tracing screen, where a picture named by the intent is laid over a live camera preview.
 * The user can drag, lock or fade the picture, switch it to an outline with its white made
 * transparent, light the torch, record video or take a finished photo. onCreate reads the extras,
 * wires the controls and starts two timers: one marks the 60-second point that the back dialog
 * checks, and one preloads an ad at 45 seconds. The time spent on the screen is added once to a
 * stored total on the save, back-dialog and photo paths. A photo taken here returns through
 * onActivityResult, is saved to DCIM by SaveBitmapTask and leads on to MyProfileActivity, while
 * the back dialog may keep the picture in a cache folder to resume later.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;
import com.dorletia.AdLog;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;

import common.Creator;

import converter.Converter;
import filter.ConvertOptions;
import outline.Outliner;
import permission.PermissionCallback;
import picker.PhotoPicker;
import touch.ImageTouchListener;
import utils.ImageUtils;
import utils.PermissionHelper;
import utils.PrefsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds state shared between the UI thread, the conversion worker thread and the delayed handler
 * tasks; the static currentActivity also serves as the Toast context.
 */
public class MainCameraAct extends AppCompatActivity {

    /**
     * Request code of the CAMERA request made from onResume; onRequestPermissionsResult handles
     * only this code and passes all others to super.
     */
    private static final int PERMISSION_REQUEST_CODE = 3002;
    /**
     * After 60000 ms from onCreate, oneMinuteReached turns true, and from then on the back
     * dialog's buttons may show an interstitial before closing.
     */
    private static final long ONE_MINUTE_MS = 1 * 60 * 1000; // 1 minute in milliseconds
    /**
     * Set to this instance in onCreate and used as the Toast context in startRecording and
     * stopRecording; it is static and nothing here clears it, so it keeps pointing at the latest
     * instance.
     */
    public static Activity currentActivity;
    ProgressDialog progressDialog;
    /**
     * Last segment of the ImagePath extra, for example cat.png from /a/b/cat.png; the do-later
     * button stores the picture under this name in cache/UNFINISH and checks that name for an
     * existing copy.
     */
    String fileName;
    PrefsHelper prefsHelper;
    LinearLayout recordLayout;
    LinearLayout adContainer;
    ImageView lockIcon;
    ImageView flashIcon;
    ImageView flashContainer;
    ImageView lockContainer;
    ImageView backButton;
    ImageView cameraButton;
    /**
     * The picture as loaded and rotated by EXIF, or as replaced by a gallery result; it is the
     * source of the outline and the bitmap that do-later writes.
     */
    Bitmap originalBitmap;
    /**
     * Outline of originalBitmap with white made transparent; written by the conversion thread and
     * read by the dialog's dismiss listener on the UI thread.
     */
    Bitmap convertedBitmap = null;
    /**
     * Photo decoded from the camera-only picker result (request 104), which SaveBitmapTask writes
     * to DCIM.
     */
    Bitmap capturedBitmap;
    /**
     * True while objectImage shows convertedBitmap; convertBitmap uses it to choose between
     * building the outline and switching back to the original.
     */
    boolean showingConverted = false;
    /**
     * True while the drag listener is removed; the lock control flips it.
     */
    boolean imageLocked = false;
    ImageView recordButton;
    ImageView stopButton;
    ImageView saveButton;
    ImageView objectImage;
    ImageView outlineButton;
    ImageView galleryButton;
    RelativeLayout editLayout;
    SeekBar opacitySeekBar;
    private ProgressDialog loadingDialog;
    /**
     * Value of the IsFrom extra; when it equals UNFINISH in any case, do-later saves nothing. The
     * back dialog calls equalsIgnoreCase on it, so the extra must be present.
     */
    String fromScreen;
    CameraView cameraView;
    private Handler timerHandler;
    private Runnable oneMinuteRunnable;
    /**
     * Set by oneMinuteRunnable 60 s after onCreate, and set back to false when a back-dialog
     * button acts on it.
     */
    private Boolean oneMinuteReached = false;
    /**
     * Torch state as chosen by toggleFlash; updateFlashVisibility only reads it to pick the icon.
     */
    private boolean flashOn = false;
    /**
     * Decides whether the flash control is shown; updateFlashVisibility sets it true when any
     * camera reports a flash unit.
     */
    private boolean flashAvailable;
    /**
     * Works with startTime to measure the stay on this screen: startTime is taken in onCreate, and
     * this flag lets accumulateRecordTime add the span only once.
     */
    private boolean timingActive = false;
    private long startTime;
    private boolean recordingStarted = false;
    private boolean isPrepared = false;
    /**
     * Wall-clock time at which takeVideo was called; timerRunnable computes the shown time from
     * it.
     */
    private long recordStartTime = 0;
    private float alphaValue = 0.0f;
    private float savedAlpha = 0.0f;
    private int maxAlpha = 255;
    TextView timerText; // TextView to show timer
    private Handler recordHandler; // Handler to update timer
    /**
     * Reschedules itself every 1000 ms until stopRecording or onDestroy removes it. Elapsed time
     * is always measured from recordStartTime, so late ticks do not make the shown time drift.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsedTime = System.currentTimeMillis() - recordStartTime;
            updateTimerText(elapsedTime);
            recordHandler.postDelayed(this, 1000); // Update every second
        }
    };

    /**
     * Returns a mutable ARGB_8888 copy in which every pixel exactly equal to colorToRemove becomes
     * fully transparent, leaving the input as it was. The match is exact, so with Color.WHITE a
     * near-white 0xFFFEFEFE pixel stays. It works pixel by pixel, for example 360,000 getPixel
     * calls for a 600x600 image.
     */
    static public Bitmap removeColor(Bitmap bitmap, int colorToRemove) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixelColor = result.getPixel(x, y);
                if (pixelColor == colorToRemove) {
                    result.setPixel(x, y, Color.TRANSPARENT);
                }
            }
        }
        return result;
    }

    /**
     * getExtras() is dereferenced without a check, so the intent must carry a Bundle with
     * ImagePath, TYPE and IsFrom. All views are looked up before loadImage runs, because loadImage
     * writes to objectImage and outlineButton.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_main);
        prefsHelper = PrefsHelper.getInstance(this);

        // The Handler is bound to the main looper, so the one-minute flag is written on the same
        // UI thread that reads it in the back dialog.
        timerHandler = new Handler();
        oneMinuteRunnable = new Runnable() {
            @Override
            public void run() {
                oneMinuteReached = true;
                Log.e("One_MINUTE", String.valueOf(oneMinuteReached));
            }
        };
        timerHandler.postDelayed(oneMinuteRunnable, ONE_MINUTE_MS);

        // Preloads the back interstitial at 45 s, before the 60-second mark after which the back
        // dialog may show it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().loadBackToPreviewInterstitial();
            }
        }, 45000);
        currentActivity = MainCameraAct.this;
        MyApplication.getInstance().setTransparentStatusBar(MainCameraAct.this);
        MyApplication.getInstance().currentActivity = MainCameraAct.this;
        MyApplication.getInstance().previewActivity = MainCameraAct.this;
        editLayout = findViewById(R.id.rlImageEdit);
        adContainer = findViewById(R.id.llAdContainer);

        backButton = findViewById(R.id.ivBack);
        cameraView = findViewById(R.id.camera_view);

        galleryButton = findViewById(R.id.rlGalleryPic);
        cameraButton = findViewById(R.id.rlCameraPic);
        flashContainer = findViewById(R.id.rlCameraFlash);
        lockContainer = findViewById(R.id.rlImageLock);
        saveButton = findViewById(R.id.ivSave);


        opacitySeekBar = findViewById(R.id.opacitySeekbar);
        // lockIcon and flashIcon are the same views as lockContainer and flashContainer, so each
        // icon change and visibility change acts on a single ImageView.
        lockIcon = findViewById(R.id.rlImageLock);
        flashIcon = findViewById(R.id.rlCameraFlash);
        objectImage = findViewById(R.id.ivObjectImage);
        outlineButton = findViewById(R.id.ivOutline);
        recordLayout = findViewById(R.id.llRecord);
        recordButton = findViewById(R.id.ivRecord);
        stopButton = findViewById(R.id.ivRecordStop);
        timerText = findViewById(R.id.tvTimer);

        // Runs before the extras are read and decides whether the flash control is shown at all.
        updateFlashVisibility();
        int desiredWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        String imagePath = getIntent().getExtras().getString("ImagePath");
        String type = getIntent().getExtras().getString("TYPE");
        fromScreen = getIntent().getExtras().getString("IsFrom");

        if (imagePath != null) {
            Log.e("ImagePath", imagePath);
            File file = new File(imagePath);
            fileName = file.getName();
            Log.e("UNFINISH_1", fileName);

            // When a path is given, type must be non-null, because loadImage calls
            // equalsIgnoreCase on it.
            loadImage(imagePath,type);
        }
        // Read from the layout's seek bar position so that the picture starts with a matching
        // alpha.
        int initialAlpha = opacitySeekBar.getProgress();

        initViews();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading");
        loadingDialog.setCancelable(false);
        timingActive = true;
        startTime = System.currentTimeMillis();
        Log.e("TIME_START", String.valueOf(System.currentTimeMillis()));

        // Alpha falls as the bar rises: with a max of 10 and progress 3, the alpha is (10 - 3) /
        // 10.0 = 0.7, and progress 0 to 10 maps to alpha 1 to 0.
        objectImage.setAlpha((opacitySeekBar.getMax() - initialAlpha) / 10.0f);

        // The back arrow goes through onBackPressed, so it shows the same dialog as the system
        // back action.
        backButton.setOnClickListener(this::onBackButtonClick);
        // Ties the preview to this activity's lifecycle, so the camera opens and closes as the
        // screen resumes and pauses.
        cameraView.setLifecycleOwner(this);
        cameraButton.setOnClickListener(this::onCameraButtonClick);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().loadGalleryInterstitial();

                MyApplication.getInstance().logEvent("Gallery_Click_From_Preview",new Bundle());
                // Above S_V2, that is API 33 and later, photo access is asked as
                // READ_MEDIA_IMAGES; older versions ask for the read and write storage pair.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                    Dexter.withContext(MainCameraAct.this).withPermissions(Manifest.permission.READ_MEDIA_IMAGES).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            // Always continues the request, so the system prompt appears again
                            // with no extra explanation.
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                            // The gallery opens and the interstitial counter rises only when every
                            // permission in the set is granted; a denial does nothing visible.
                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
                                startActivity(new Intent(MainCameraAct.this, CustomGalleryAct.class));
                            }
                        }
                    }).check();
                } else {
                    Dexter.withContext(MainCameraAct.this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                            permissionToken.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                            if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
                                startActivity(new Intent(MainCameraAct.this, CustomGalleryAct.class));
                            }
                        }
                    }).check();
                }
            }
        });

        // Swaps to the stop control at once, although the video itself starts a second later
        // inside startRecording.
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
                recordButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
                timerText.setVisibility(View.VISIBLE);
            }
        });
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop waits 1000 ms before stopRecording runs. stopRecording uses recordHandler,
                // which startRecording creates, and the stop control appears only after a record
                // click, so the handler exists by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopRecording();
                    }
                }, 1000);

            }
        });

        // Each tap toggles between the original and the outline through convertBitmap.
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                convertBitmap();
            }
        });

        lockContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().logEvent("Image_Lock_Click_From_Preview",new Bundle());
                // Locking detaches the drag listener and unlocking attaches a new
                // ImageTouchListener; the lock icon follows the state.
                if (!imageLocked) {
                    // Lock: stop moving the image
                    objectImage.setOnTouchListener(null);
                    imageLocked = true;
                    lockIcon.setImageResource(R.drawable.ic_lock);
                } else {
                    // Unlock
                    float[] values = new float[9];
                    objectImage.getImageMatrix().getValues(values);

                    // Re-enable the touch listener
                    objectImage.setOnTouchListener(new ImageTouchListener());

                    imageLocked = false;
                    lockIcon.setImageResource(R.drawable.ic_lock_open);
                }
            }
        });
        // Offers three ways on: do-not-save adds the screen time and closes, do-later only closes
        // the dialog, and continue opens a camera-only picker whose photo returns to
        // onActivityResult as request 104.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
                Log.e("IS_CAMERAAAA_ACT_BACK", String.valueOf(MyApplication.getInstance().isCameraOpen));
                Log.e("IS_CAMERAAAA_ACT_BACK", String.valueOf(MyApplication.getInstance().isCameraOpen));
                final Dialog dialog = new Dialog(MainCameraAct.this);
                dialog.setContentView(R.layout.save_dialog);// Set your custom layout

                Button doLaterButton = dialog.findViewById(R.id.btnDoLater);
                Button continueButton = dialog.findViewById(R.id.btnContinue);
                Button doNotSaveButton = dialog.findViewById(R.id.btnNotSave);
                doNotSaveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accumulateRecordTime();
                        finish();
                    }
                });
                doLaterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                continueButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyApplication.getInstance().isCameraLaunched = true;
                        Log.e("IS_CAMERAAAA_ACT_CAMERA",String.valueOf(MyApplication.getInstance().isCameraOpen));
                        // CAMERA is asked together with READ_MEDIA_IMAGES on API 33 and later, and
                        // with the storage pair before that; the picker writes into the app's
                        // external DCIM folder.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                            Creator.create().permissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES).rationale(MainCameraAct.this.getResources().getString(R.string.permission_camera_denied)).deniedMessage(getResources().getString(R.string.permission_camera_denied)).settingsLabel(getResources().getString(R.string.lbl_setting)).callback(new PermissionCallback() {
                                @Override
                                public void onPermissionGranted() {
                                    MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
                                    // Request code 104 makes onActivityResult save the photo and
                                    // move on to MyProfileActivity.
                                    PhotoPicker.with(MainCameraAct.this).cameraOnly().saveDir(getExternalFilesDir(Environment.DIRECTORY_DCIM)).start(104);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Log.e("Permission:", "Permission Denied!");
                                }
                            }).check();

                        } else {
                            Creator.create().permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).rationale(MainCameraAct.this.getResources().getString(R.string.permission_camera_denied)).deniedMessage(getResources().getString(R.string.permission_camera_denied)).settingsLabel(getResources().getString(R.string.lbl_setting)).callback(new PermissionCallback() {
                                @Override
                                public void onPermissionGranted() {
                                    MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
                                    PhotoPicker.with(MainCameraAct.this).cameraOnly().saveDir(getExternalFilesDir(Environment.DIRECTORY_DCIM)).start(104);
                                }

                                @Override
                                public void onPermissionDenied(List<String> deniedPermissions) {
                                    Log.e("Permission:", "Permission Denied!");
                                }
                            }).check();
                        }
                        // The dialog closes as soon as check() returns, without waiting for the
                        // permission answer.
                        dialog.dismiss();
                    }
                });

                // Set the dialog background to be transparent
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();

            }
        });


        // Applies the same inverse mapping as onCreate on every progress change, whether the user
        // made it or not.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                objectImage.setAlpha((opacitySeekBar.getMax() - progress) / 10.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Flash taps go straight to toggleFlash; updateFlashVisibility hides this control when no
        // camera has a flash.
        flashContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().logEvent("Camera_Flash_Click",new Bundle());
                toggleFlash();
            }
        });

    }


    private void initViews() {
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Shows the record controls once the permissions are granted: both callback classes only make
     * recordLayout visible, and recording starts from the record button. The two branches differ
     * only in the permission set, which includes RECORD_AUDIO in both.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void onCameraButtonClick(View v) {
        Log.e("IS_CAMERAAAA_ACT_CAMERA", String.valueOf(MyApplication.getInstance().isCameraOpen));
        MyApplication.getInstance().isCameraLaunched = true;
        Log.e("IS_CAMERAAAA_ACT_CAMERA", String.valueOf(MyApplication.getInstance().isCameraOpen));
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Creator.create().permissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.RECORD_AUDIO).rationale(MainCameraAct.this.getResources().getString(R.string.permission_camera_denied)).deniedMessage(getResources().getString(R.string.permission_camera_denied)).settingsLabel(getResources().getString(R.string.lbl_setting)).callback(new MediaPermissionCallback(MainCameraAct.this)).check();

        } else {
            Creator.create().permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).rationale(MainCameraAct.this.getResources().getString(R.string.permission_camera_denied)).deniedMessage(getResources().getString(R.string.permission_camera_denied)).settingsLabel(getResources().getString(R.string.lbl_setting)).callback(new StoragePermissionCallback(MainCameraAct.this)).check();
        }
    }

    /**
     * Writes imageBitmap as a quality-70 JPEG into DCIM/folderName on a new thread and returns at
     * once; failures are only logged. Names are IMG_ plus the date and time to the second, so two
     * saves in the same second use the same file and the later one overwrites it.
     */
    private void saveImageToGallery(Bitmap imageBitmap, String folderName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Get the path to the external storage directory
                File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File storageDir = new File(externalDir, folderName);

                // Create the directory if it doesn't exist
                if (!storageDir.exists()) {
                    boolean success = storageDir.mkdirs();
                    // When the folder is missing and cannot be made, nothing is written.
                    if (!success) {
                        Log.e("saveImageToStorage", "Failed to create directory");
                        return;
                    }
                }

                // Create the file and write the bitmap to it
                try {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String fileName = "IMG_" + timeStamp + ".jpg";
                    File imageFile = new File(storageDir, fileName);

                    // The JPEG is built in memory and then written in one call; try-with-resources
                    // closes the stream even when write throws.
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.JPEG, 70, bytes);
                    try (FileOutputStream fos = new FileOutputStream(imageFile)) {
                        fos.write(bytes.toByteArray());
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Overwrites the stored total under time_key; accumulateRecordTime passes the old total plus
     * this stay.
     */
    private void saveRecordTime(int time) {
        prefsHelper.putInt("time_key", time);
        Log.e("TIMIING_SAVE", String.valueOf(time));
    }

    /**
     * Asks the media scanner to index the file so that gallery apps list it.
     */
    private void scanMediaFile(String filePath) {
        Uri uri = Uri.fromFile(new File(filePath));
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Switches the camera to video mode at once and calls takeVideo one second later on the same
     * thread. The video goes to DCIM/<app name>/MyVideo_<millis>.mp4. If that folder cannot be
     * made, the delayed task returns early with no video and no timer, even though the controls
     * already show stop.
     */
    @SuppressLint("MissingPermission")
    private void startRecording() {
        AdLog.logError("SSS", "==>");
        // A new handler for each recording; stopRecording and onDestroy remove timerRunnable from
        // the latest one.
        recordHandler = new Handler(); // Handler to update the timer



        Toast.makeText(currentActivity, "Start Recording", Toast.LENGTH_SHORT).show();

        cameraView.setMode(Mode.VIDEO);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                File externalDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File storageDir = new File(externalDir, getResources().getString(R.string.app_name
                ));

                if (!storageDir.exists()) {
                    boolean success = storageDir.mkdirs();
                    if (!success) {
                        Log.e("saveImageToStorage", "Failed to create directory");
                        return;
                    }
                }

                // Define the path where the video will be saved
                File videoFile = new File(storageDir, "MyVideo_" + System.currentTimeMillis() + ".mp4");

                // Start recording
                cameraView.takeVideo(videoFile);

                // Scan media file
                scanMediaFile(String.valueOf(videoFile));

                // Set up the timer
                recordStartTime = System.currentTimeMillis();
                // The first tick runs at once and shows 00:00:00; the elapsed time counts from
                // here, about one second after the record click.
                recordHandler.post(timerRunnable);

                recordingStarted = true;
            }
        }, 1000); // 1-second delay
    }


    /**
     * Adds the time since onCreate to the stored total once per screen. timingActive turns false
     * after the first call, so the later calls that some exit paths make add nothing. For example,
     * a stored 120000 plus a 30000 ms stay saves 150000.
     */
    private void accumulateRecordTime() {
        Log.e("TIMIING", String.valueOf(timingActive));

        if (timingActive) {
            long endTime = System.currentTimeMillis(); // Get the current time
            long timeSpent = (endTime - startTime); // Calculate the elapsed time

            Log.e("TIMIING_endTime", String.valueOf(startTime));
            Log.e("TIMIING_endTime", String.valueOf(endTime));
            Log.e("TIMIING_elapsedTime", String.valueOf(timeSpent));

            // The long sum is cast to int, so totals above 2,147,483,647 ms (about 24.8 days) wrap
            // around.
            int existingTime = (int) (prefsHelper.getInt("time_key", 0) + timeSpent);

            Log.e("TIMIING_totalTime", String.valueOf(existingTime));
            saveRecordTime(existingTime);
            timingActive = false;
        }
    }

    /**
     * Stops the timer before the video and clears the text, then hides the whole record panel; the
     * panel returns only through the camera button's permission callbacks. The toast is shown
     * before stopVideo is called, not after the file is finished.
     */
    private void stopRecording() {
        AdLog.logError("SSS", "==>stop");
        Toast.makeText(currentActivity, "Video saved in DCIM/" + getResources().getString(R.string.app_name
        ) + "Folder", Toast.LENGTH_SHORT).show();
        timerText.setText("");

        recordHandler.removeCallbacks(timerRunnable);
        cameraView.stopVideo();


        recordButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
    }

    /**
     * Splits milliseconds into hours, minutes and seconds: 3,725,000 ms gives 3725 s, 62 min and 1
     * h, and after the modulo steps the text reads 01:02:05. Hours are not capped, so 100 hours
     * shows as 100:00:00.
     */
    private void updateTimerText(long elapsedTime) {
        int seconds = (int) (elapsedTime / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;

        seconds = seconds % 60;
        minutes = minutes % 60;

        String timeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        timerText.setText(timeString);
    }

    /**
     * With type asset the path names an asset; any other type is read as a file path. The bitmap
     * is rotated by its EXIF orientation and shown, and the outline state is reset so that the
     * next convertBitmap outlines this picture. A null path does nothing, and a failed decode
     * shows a toast and leaves objectImage unchanged.
     */
    public void loadImage(String path, String type) {
        Log.d("ImagePathsss", "onCreate: ImagePath--->" + path + "TYPE--->" + type);
        if (path != null) {
            if (type.equalsIgnoreCase("asset")) {
                originalBitmap = ImageUtils.loadAssetImage(this, path);
            } else {
                originalBitmap = ImageUtils.decodeScaledImage(path, 600, 600);
            }
            // The drag listener is attached even when decoding failed.
            objectImage.setOnTouchListener(new ImageTouchListener());

            try {
                ExifInterface exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                int rotationDegrees;

                // Only the three plain rotations are applied; mirrored or transposed orientations
                // and a missing tag leave the picture as decoded. ROTATE_90, for example, turns a
                // 600x400 bitmap into 400x600.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotationDegrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotationDegrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotationDegrees = 270;
                        break;
                    default:
                        rotationDegrees = 0;
                        break;
                }

                if (rotationDegrees != 0 && originalBitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegrees);
                    // createBitmap with the rotation matrix returns a new bitmap, so the old one
                    // can be recycled right after.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

                    // Optionally compress the rotated bitmap
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    // Recycle the original bitmap to free memory
                    originalBitmap.recycle();
                    originalBitmap = rotatedBitmap;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (originalBitmap != null) {
                objectImage.setImageBitmap(originalBitmap);
                showingConverted = false;
                outlineButton.setImageResource(R.drawable.ic_outline);
            } else {
                Toast.makeText(this, "Some issue with this image. Try another one.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows the flash control when any camera reports FLASH_INFO_AVAILABLE and picks the icon from
     * flashOn. This method only ever sets flashAvailable true, so a failed camera query keeps the
     * earlier value, which starts as false and hides the control.
     */
    public void updateFlashVisibility() {
        try {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

            // Get the list of all camera IDs
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                Boolean flashInfoAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                // The key can be absent and give null, which counts as no flash.
                if (flashInfoAvailable != null && flashInfoAvailable) {
                    flashAvailable = true;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        // Update the view visibility based on flash availability
        if (flashAvailable) {
            flashContainer.setVisibility(View.VISIBLE);
            // Change the flash icon based on the flash state
            if (!flashOn) {
                flashIcon.setImageResource(R.drawable.ic_flash_off);
            } else {
                flashIcon.setImageResource(R.drawable.ic_flash_on);
            }
        } else {
            flashContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Flips flashOn, its icon and the preview's flash between OFF and TORCH, which keeps the light
     * on continuously rather than firing at capture. If reading camera 0's characteristics throws,
     * nothing changes.
     */
    public void toggleFlash() {
        try {
            CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);

            // Check flash availability
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics("0");

            flashAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // Toggle the flash state
            if (flashOn) {
                flashOn = false;
                flashIcon.setImageResource(R.drawable.ic_flash_off);
                cameraView.setFlash(Flash.OFF);

            } else {
                flashOn = true;
                flashIcon.setImageResource(R.drawable.ic_flash_on);
                cameraView.setFlash(Flash.TORCH);

            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the picture between original and outline. A modal dialog shows while a worker thread
     * builds the outline, which it does only when the original is on screen; the dialog's dismiss
     * listener then swaps the image on the UI thread. When the outline is on screen, the worker
     * does nothing and the dismissal switches back to originalBitmap.
     */
    public void convertBitmap() {
        Log.e("CONVERTING_BITMAP", "CONVERTING_BITMAP");
        Converter converter = new Converter(MainCameraAct.this);


        progressDialog = ProgressDialog.show(MainCameraAct.this, "", "Convert Bitmap", true);
        progressDialog.setCancelable(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!showingConverted) {
                        // A failed conversion must not show the outline of an earlier picture.
                        convertedBitmap = null;
                        converter.setBitmap(originalBitmap);
                        converter.setOptions(new ConvertOptions());

                        // The converter's result serves only as a gate: the Outliner builds the
                        // outline from originalBitmap, and its white is then made transparent so
                        // that the preview shows through.
                        if (converter.getResult() != null) {
                            Outliner outliner = new Outliner.Builder(MainCameraAct.this, originalBitmap).build();
                            Bitmap blackPhoto = outliner.process(1, 100);
                            convertedBitmap = removeColor(blackPhoto, Color.WHITE);
                        } else {
                            Toast.makeText(MainCameraAct.this, "Can't Convert this image, try with another", Toast.LENGTH_SHORT).show();
                        }
                    }
                    Log.e("CONVERTING_BITMAP", "TRY");

                } catch (Exception e) {
                    Log.e("CONVERTING_BITMAP", "Exception: " + e.getMessage());

                }
                // A dismiss called from the worker thread is posted to the dialog's UI thread,
                // which is still inside this method, so the listener set after start() is in place
                // in time.
                if (currentActivity != null) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        Log.e("IS_CAMERA_BITMAP",String.valueOf(MyApplication.getInstance().isCameraOpen));
                        progressDialog.dismiss();
                    }
                }
            }
        }).start();

        // Runs on every dismissal, including those from onPause and onDestroy, and chooses by
        // showingConverted and whichever bitmap is set at that moment.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!showingConverted) {
                    if (convertedBitmap != null) {
                        showingConverted = true;
                        objectImage.setImageBitmap(convertedBitmap);
                        outlineButton.setImageResource(R.drawable.ic_normal);

                    } else {
                        Toast.makeText(MainCameraAct.this, "Can't Convert this image try with another", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (originalBitmap != null) {
                        showingConverted = false;
                        objectImage.setImageBitmap(originalBitmap);
                        outlineButton.setImageResource(R.drawable.ic_outline);

                    } else {
                        Toast.makeText(MainCameraAct.this, "Can't Convert this image try with another", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * Acts only on RESULT_OK. Request 103 replaces the picture with the chosen file; 104 saves a
     * taken photo and leaves for MyProfileActivity; any other code reloads the picture from the
     * application's imagePath when that is non-empty. Every OK result clears showingConverted, so
     * the next tap builds a fresh outline.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyApplication.getInstance().isCameraLaunched = true;
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("IS_CAMERAAAA_ACT_RESULT", String.valueOf(MyApplication.getInstance().isCameraLaunched));
        Log.e("IS_CAMERAAAA_ACT_RESULT", String.valueOf(MyApplication.getInstance().isCameraLaunched));
        Log.e("ONACT_RESULT", "RESULTSSSS");
        if (resultCode == RESULT_OK) {
            // data must be non-null for an OK result, since getData is called on it directly.
            Uri uri = data.getData();
            if (requestCode == 103) {
                Log.e("CLICK", "FIRST");
                String realPathFromURI = ImageUtils.getPath(MainCameraAct.this, uri);
                Bitmap bitmap = ImageUtils.decodeScaledImage(realPathFromURI, 600, 600);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    originalBitmap = bitmap;
                    objectImage.setImageBitmap(bitmap);
                }
            } else if (requestCode == 104) {
                Log.e("CLICK", "SECOND");
                String realPathFromURI = ImageUtils.getPath(MainCameraAct.this, uri);
                Bitmap bitmap = ImageUtils.decodeScaledImage(realPathFromURI, 600, 600);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    capturedBitmap = bitmap;
                }
                // The loading dialog stays up until SaveBitmapTask's onPostExecute dismisses it.
                loadingDialog.show();
                // Screen time is added here because this path finishes the screen without going
                // through the back or save dialogs.
                accumulateRecordTime();
                new SaveBitmapTask().execute();
            } else {
                Log.e("CLICK", "THIRD");
                if (MyApplication.getInstance().imagePath != null && !MyApplication.getInstance().imagePath.equals("")) {
                    Bitmap bitmap = ImageUtils.decodeScaledImage(MyApplication.getInstance().imagePath, 600, 600);
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        originalBitmap = bitmap;
                        objectImage.setImageBitmap(bitmap);
                    }
                }

            }
            showingConverted = false;
        }
    }

    /**
     * doInBackground only starts saveImageToGallery's own thread, so true means a save was
     * started, not that the file is written. onPostExecute ignores the flag: it always dismisses
     * the loading dialog, opens MyProfileActivity and finishes.
     */
    private class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            // Background task: Save the bitmap, when the photo could be decoded
            if (capturedBitmap == null) {
                return false;
            }
            saveImageToGallery(capturedBitmap, getResources().getString(R.string.app_name));
            return true; // Return true to indicate success
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // UI Update: Dismiss dialog and redirect
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    Intent launchIntent = new Intent(MainCameraAct.this, MyProfileActivity.class);
                    startActivity(launchIntent);
                    finish();
                }
            });
        }
    }

    /**
     * Replaces the default back action with a dialog and does not call super; the screen closes
     * only through the exit or do-later buttons. The application's counter is raised and
     * isCameraLaunched cleared on every back press, even if the user then continues.
     */
    @Override
    public void onBackPressed() {
        if(MyApplication.getInstance().webBrowserAct != null) {
            MyApplication.getInstance().webBrowserAct.setDownloading(false);
        }

        MyApplication.getInstance().isCameraLaunched = false;
        MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
        Log.e("IS_CAMERAAAA_ACT_BACK", String.valueOf(MyApplication.getInstance().isCameraOpen));
        Log.e("IS_CAMERAAAA_ACT_BACK", String.valueOf(MyApplication.getInstance().isCameraOpen));
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.back_dialog);// Set your custom layout

        Button doLaterButton = dialog.findViewById(R.id.btnDoLater);
        Button continueButton = dialog.findViewById(R.id.btnContinue);
        TextView exitButton = dialog.findViewById(R.id.tvExit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After the 60-second mark, closing is handed to showBackAdThenFinish unless the
                // ad setting is off or there is no network; otherwise finish runs at once. Either
                // way the gallery screen is closed and imagePath is cleared.
                if (oneMinuteReached) {
                    try {
                        oneMinuteReached = false;
                        if (MyApplication.getInstance().customGalleryAct != null) {
                            MyApplication.getInstance().customGalleryAct.finish();
                        }
                        MyApplication.getInstance().imagePath = "";
                        // A missing setting reads as 1, so only the exact value off disables the
                        // ad.
                        if (!AdConfig.getInstance(MainCameraAct.this).getString("tag_mediation_of_intersial_ads_for_all_screen", "1").equals("off") && MyApplication.getInstance().isNetworkConnected()) {
                            MyApplication.getInstance().showBackAdThenFinish(MainCameraAct.this);
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (MyApplication.getInstance().customGalleryAct != null) {
                        MyApplication.getInstance().customGalleryAct.finish();
                    }
                    MyApplication.getInstance().imagePath = "";
                    finish();
                }
                // finish does not end this method, so the time is still stored after the close has
                // been requested.
                accumulateRecordTime();
            }
        });
        doLaterButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (oneMinuteReached) {
                    try {
                        oneMinuteReached = false;


                        // The kept copy lives in the app's cache under UNFINISH and is named after
                        // the original file.
                        File cacheDir = getCacheDir();
                        File unfinishedFolder = new File(cacheDir, "UNFINISH");
                        File file = new File(unfinishedFolder, fileName);
                        Log.e("UNFINISH_2", file.getAbsolutePath());
                        // Nothing is saved when the screen was opened from the unfinished list, or
                        // when a file with this name already exists. A re-opened item is therefore
                        // not rewritten. The picture is kept before the ad, whose close finishes.
                        if (!fromScreen.equalsIgnoreCase("UNFINISH") && !file.exists()) {
                            Log.e("UNFINISH_2", "SAVE TO DOLATTER");
                            if (MyApplication.getInstance().customGalleryAct != null) {
                                MyApplication.getInstance().customGalleryAct.finish();
                            }
                            MyApplication.getInstance().imagePath = "";

                            // Create the "UNFINISH" folder if it does not exist
                            if (!unfinishedFolder.exists()) {
                                unfinishedFolder.mkdirs();
                            }

                            File imageFile = new File(unfinishedFolder, fileName);

                            // A picture that could not be decoded leaves nothing to keep, and a
                            // failed write keeps nothing; the screen closes either way.
                            if (originalBitmap != null) {
                                try {
                                    FileOutputStream out = new FileOutputStream(imageFile);
                                    // Written as JPEG at quality 100 whatever the original format
                                    // was, under the original name.
                                    originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                    out.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (!AdConfig.getInstance(MainCameraAct.this).getString("tag_mediation_of_intersial_ads_for_all_screen", "1").equals("off") && MyApplication.getInstance().isNetworkConnected()) {
                                MyApplication.getInstance().showBackAdThenFinish(MainCameraAct.this);
                            } else {
                                finish();
                            }
                            accumulateRecordTime();
                        } else {
                            Log.e("UNFINISH_2", "FINISH");
                            finish();
                            accumulateRecordTime();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (MyApplication.getInstance().customGalleryAct != null) {
                        MyApplication.getInstance().customGalleryAct.finish();
                    }
                    File cacheDir = getCacheDir();
                    File unfinishedFolder = new File(cacheDir, "UNFINISH");
                    File file = new File(unfinishedFolder, fileName);
                    Log.e("UNFINISH_3", file.getAbsolutePath());
                    Log.e("UNFINISH_3", String.valueOf(file.exists()));
                    Log.e("UNFINISH_3", fromScreen);
                    if (!fromScreen.equalsIgnoreCase("UNFINISH") && !file.exists()) {
                        Log.e("UNFINISH_5", "SAVE TO DO LATTER");
                        Log.e("UNFINISH_5", file.getAbsolutePath());
                        MyApplication.getInstance().imagePath = "";

                        // Create the "UNFINISH" folder if it does not exist
                        if (!unfinishedFolder.exists()) {
                            unfinishedFolder.mkdirs();
                        }

                        File imageFile = new File(unfinishedFolder, fileName);

                        // As above: nothing to keep without a picture, and a failed write keeps
                        // nothing, but the screen closes.
                        if (originalBitmap != null) {
                            try {
                                FileOutputStream out = new FileOutputStream(imageFile);
                                originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        finish();
                    } else {
                        finish();
                        accumulateRecordTime();
                        Log.e("UNFINISH_4", "FINISH");
                        Log.e("UNFINISH_4", file.getAbsolutePath());
                    }
                    // When the inner else branch ran, this is the second call; timingActive is
                    // already false, so it adds nothing.
                    accumulateRecordTime();
                }
            }

        });

        // Keeps the user on the screen; the counter and flag changes made above stay in effect.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Set the dialog background to be transparent
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }

    /**
     * Clears isCameraLaunched and asks for CAMERA with PERMISSION_REQUEST_CODE when
     * PermissionHelper reports it missing; a denial then finishes the screen in
     * onRequestPermissionsResult. Any exception here is rethrown as a RuntimeException on the main
     * thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().isCameraLaunched = false;
        Log.e("ONACT_RESULT", "ON_RESUME");
        Log.e("IS_CAMERAAAA_RESUME", String.valueOf(MyApplication.getInstance().isCameraOpen));
        Log.e("IS_CAMERAAAA_RESUME", String.valueOf(MyApplication.getInstance().isCameraOpen));
        try {
            if (PermissionHelper.hasPermission(this)) {
                // The view is looked up again only when the field is null; onCreate normally sets
                // it.
                if (cameraView == null) {
                    cameraView = findViewById(R.id.camera_view);
                }
            } else {

                if (!PermissionHelper.hasPermission(this)) {
                    PermissionHelper.requestPermission(this, Manifest.permission.CAMERA, PERMISSION_REQUEST_CODE);
                }
            }
        } catch (Exception e) {
            Log.e("CameraView", "CameraView RuntimeException : " + e);
            throw new RuntimeException(e);
        }


    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // An empty result array, which the system gives when the request is interrupted,
            // counts as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission not granted", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
        if (requestCode != PERMISSION_REQUEST_CODE) super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows the banner in adContainerViewForBanner unless the setting is off or there is no
     * network; a missing setting reads as 0 and so shows it. Otherwise llAdContainer becomes
     * INVISIBLE and keeps its layout space.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!(AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0")).equals("off")
                && MyApplication.getInstance().isNetworkConnected()) {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        } else {
            adContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A recording still running stops its timer; the camera, bound to this screen, stops the
        // video itself.
        if (recordHandler != null) {
            recordHandler.removeCallbacks(timerRunnable);
        }
        // Dismiss the conversion dialog if it is still showing
        if (currentActivity != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Dismissing here fires convertBitmap's dismiss listener, which applies its usual choice to
     * the bitmaps as they stand at that moment.
     */
    @Override
    public void onPause() {
        if (currentActivity != null) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        super.onPause();
    }
}
