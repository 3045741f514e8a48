/*
 * Lets the user pick a set number of images from the device's albums and hands the picks back
 * through MyApplication. onCreate reads the requested count and the sizes from the intent and
 * stores the count in MyApplication.maxImageCount. It then starts GalleryLoader, which loads album
 * folders on one background thread behind a progress dialog; when folders are found, init and
 * setupListeners run on the UI thread, and when none are found or loading fails, onBackPressed
 * runs. init sizes imageUris with Uri.EMPTY slots and fills them from the application's current
 * selection, and the three adapters refresh each other through click listeners. The next button
 * rebuilds the application's selection from the filled slots, and after a pause GalleryLoadTask
 * reloads the folders.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.gallery.AlbumAdapter;
import app.gallery.FolderAdapter;
import adapter.SelectedImageAdapter;
import app.databinding.CustomGalleryBinding;
import model.ImageFolder;
import utils.OnItemClickListener;

public class CustomGalleryAct extends AppCompatActivity {

    /**
     * Static, so these lists are shared by every instance and are not reset when the screen is
     * recreated; init appends imageCount empty slots to uriList each time it runs.
     */
    public static ArrayList<ImageFolder> imageList = new ArrayList<>();
    public static boolean isReturning = false;
    public static ArrayList<Uri> uriList = new ArrayList<>();
    CustomGalleryBinding binding;
    /**
     * Taken from the "NoOfImages" extra; when it is 0, init creates no slots and the next button
     * can only finish with an empty selection check.
     */
    public int imageCount;
    public boolean fromPreview = false;
    /**
     * Set by showProgress and cleared by hideProgress, so at most one dialog is created per load.
     */
    private boolean isLoading = false;
    int isCut;
    int selectedCount = 0;
    boolean isPaused = false;
    int height = 1280;
    int width = 720;
    public int currentPosition = 0;
    /**
     * One entry per requested image, where Uri.EMPTY marks an unfilled slot; the next button and
     * the grid listener count only non-empty entries.
     */
    public ArrayList<Uri> imageUris = new ArrayList<>();
    private boolean isFromStore = false;
    private String uniqueId = "";
    /**
     * Replaced in init by the "isFrom" extra; its value picks the branch in finishWithSelection.
     */
    String source = "Frame";
    int imageChangeMode = 0;
    private AlbumAdapter thumbnailAdapter;
    private FolderAdapter gridAdapter;
    private SelectedImageAdapter selectedAdapter;
    private MyApplication app;
    private int resultCode;
    private ProgressDialog progressDialog;

    private void finishWithSelection() {
        if (app.getSelectedImages().size() <= 0) {
            Toast.makeText(this, getString(R.string.msg_atleast_one_img), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared first so that a failed decode leaves null rather than an older bitmap; the
        // EditActivityImgChange branch relies on that null check.
        MyApplication.cropBitmap = null;
        try {
            MyApplication.cropBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), MyApplication.selectedImages.get(0).imagePath);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // For PHOTO_EDITOR the screen returns result code 503 and finishes, leaving the selection
        // in MyApplication.
        if (source.equalsIgnoreCase("PHOTO_EDITOR")) {
            resultCode = 503;
            setResult(resultCode);
            finish();
        } else if (source.equalsIgnoreCase("EditActivityImgChange")) {
            imageChangeMode = 1;
            if (MyApplication.cropBitmap != null) {
                app.getSelectedImages().clear();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "Try Again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showProgress() {
        // Returns early while a dialog is already showing, so repeated calls do not stack dialogs.
        if (isLoading) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        isLoading = true;
    }

    @SuppressLint("NewApi")
    private void init() {
        source = getIntent().getStringExtra("isFrom");
        Log.i("TagTest", "value :: " + source);

        // one empty slot per requested image
        for (int i = 0; i < imageCount; i++) {
            imageUris.add(Uri.EMPTY);
            uriList.add(Uri.EMPTY);
        }
        // Copies the current selection into the slots and sets currentPosition to the first empty
        // slot, or to the last slot when every slot is filled. For example, with imageCount 4 and
        // 2 selected, slots 0 and 1 are filled and currentPosition is 2; with 4 selected it is 3.
        // The selection must not be larger than imageCount, since set on a missing index throws.
        for (int i = 0; i < app.getSelectedImages().size(); i++) {
            if (app.getSelectedImages().size() == imageCount) {
                this.currentPosition = this.imageCount - 1;
            } else {
                this.currentPosition = app.getSelectedImages().size();
            }
            this.imageUris.set(i, app.getSelectedImages().get(i).imagePath);
        }
        // selectedCount ends as the number of filled slots, for example 2 in the case above.
        for (Uri uri : imageUris) {
            Log.i("TagImage", "getTempImagePath :: " + imageUris);
            if (!uri.equals(Uri.EMPTY)) {
                selectedCount++;
            }
        }


        // The adapters are created only here, after folders load, so setupListeners must run after
        // init or it dereferences null adapters.
        this.thumbnailAdapter = new AlbumAdapter(this);
        this.gridAdapter = new FolderAdapter(this);
        this.selectedAdapter = new SelectedImageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.binding.selectedImageRecycler.setLayoutManager(linearLayoutManager);
        this.binding.selectedImageRecycler.setAdapter(this.selectedAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.binding.folderNameRecycler.setLayoutManager(layoutManager);
        this.binding.folderNameRecycler.setItemAnimator(new DefaultItemAnimator());
        this.binding.folderNameRecycler.setAdapter(this.thumbnailAdapter);

        binding.selectedImageRecycler.getLayoutManager().scrollToPosition(0);

        // Folder contents are shown as a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        this.binding.imagesFolderRecycler.setLayoutManager(gridLayoutManager);
        this.binding.imagesFolderRecycler.setItemAnimator(new DefaultItemAnimator());
        this.binding.imagesFolderRecycler.setAdapter(this.gridAdapter);
    }

    private void setupListeners() {
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyApplication.getInstance().interstitialCount++;
                // Rebuilds the application's selection from scratch in slot order, skipping empty
                // slots, so removed images do not linger.
                app.getSelectedImages().clear();
                for (Uri uri : imageUris) {
                    if (!uri.equals(Uri.EMPTY)) {
                        ImageFolder imageFolder = new ImageFolder();
                        imageFolder.setImagePath(uri);
                        app.addImage(imageFolder);
                    }
                }
                // Together the two checks pass only on an exact match. With maxImageCount 3, a
                // count of 3 finishes; 4 shows "Please select all image"; 2 shows "Please select
                // image".
                if (app.getSelectedImages().size() >= MyApplication.maxImageCount) {
                    if (MyApplication.maxImageCount == app.getSelectedImages().size()) {
                        finishWithSelection();
                    } else {
                        Toast.makeText(CustomGalleryAct.this, "Please select all image", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CustomGalleryAct.this, "Please select image", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Choosing an album refreshes the image grid so it shows that album's contents.
        this.thumbnailAdapter.setOnAlbumClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                CustomGalleryAct.this.gridAdapter.notifyDataSetChanged();
                CustomGalleryAct.this.gridAdapter.refresh();
            }
        });
        this.gridAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                // After a grid pick, the selected strip is redrawn and scrolled to
                // currentPosition; the filled-slot count below is only logged.
                CustomGalleryAct.this.selectedAdapter.notifyDataSetChanged();
                binding.selectedImageRecycler.getLayoutManager().scrollToPosition(currentPosition);
                int counter = 0;
                for (Uri uri : imageUris) {
                    if (!uri.equals(Uri.EMPTY)) {
                        counter++;
                    }
                }
                Log.e("Couterr", "" + counter);
            }
        });
        this.selectedAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                CustomGalleryAct.this.gridAdapter.notifyDataSetChanged();
                for (Uri uri : imageUris) {
                    if (!uri.equals(Uri.EMPTY)) {
                    }
                }
            }
        });
    }

    private void hideProgress() {
        // Does nothing when no dialog is showing, so it can be called after a load that never
        // showed one.
        if (isLoading && progressDialog != null) {
            progressDialog.dismiss();
            isLoading = false;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        MyApplication.getInstance().interstitialCount++;
        // Clears the application's data before leaving. When imagePath is empty the screen
        // finishes; otherwise it opens MainCameraAct with that path and does not call finish
        // itself.
        app.clearAllData();
        if (MyApplication.getInstance().imagePath.equals("")) {
            finish();
        } else {
            Intent intent = new Intent(this, MainCameraAct.class);
            intent.putExtra("ImagePath", MyApplication.getInstance().imagePath);
            intent.putExtra("TYPE", "");
            intent.putExtra("IsFrom", "NOT");
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().setTransparentStatusBar(this);
        binding = CustomGalleryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.getInstance().setTransparentStatusBar(this);

        this.app = MyApplication.getInstance();
        MyApplication.getInstance().customGalleryAct = this;

        // The catch repeats the reads but uses 5 as the default count.
        try {
            this.imageCount = getIntent().getIntExtra("NoOfImages", 0);
            this.isFromStore = getIntent().getBooleanExtra("isFromStore", false);
            this.uniqueId = getIntent().getStringExtra("UniqueIDNo");
        } catch (Exception ex) {
            this.imageCount = getIntent().getIntExtra("NoOfImages", 5);
            this.isFromStore = getIntent().getBooleanExtra("isFromStore", false);
            this.uniqueId = getIntent().getStringExtra("UniqueIDNo");
        }


        // Stored in the application so the next-button check compares the selection against the
        // count this screen was opened with.
        MyApplication.maxImageCount = this.imageCount;
        this.fromPreview = getIntent().hasExtra("extra_from_preview");
        // Defaults are 1280 and 720 when the extras are absent.
        this.height = getIntent().getIntExtra("hight", 1280);
        this.width = getIntent().getIntExtra("width", 720);
        this.isCut = getIntent().getIntExtra("isCut", 0);
        // Loading starts at creation, and init and setupListeners run only after it succeeds.
        new GalleryLoader().loadImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is shown only when the switch is not "off" and the network is connected;
        // otherwise the container is hidden.
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off")) {
            binding.adContainerLayout.setVisibility(View.INVISIBLE);
        } else if (MyApplication.getInstance().isNetworkConnected()) {
            FrameLayout adContainerView = findViewById(R.id.adContainerViewForBanner);
            new AdHelper().showBannerAd(CustomGalleryAct.this, adContainerView, "0");
        } else {
            binding.adContainerLayout.setVisibility(View.INVISIBLE);
        }
        // isPaused is set only in onPause, so the reload runs on every resume that follows a pause
        // but not on the first resume after creation.
        if (isPaused) {
            isPaused = false;
            new GalleryLoadTask().execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Reloads folders off the main thread, then on the main thread rebuilds the album names,
     * sorted without regard to case, and refreshes the adapters.
     */
    class GalleryLoadTask extends AsyncTask<Void, Void, Void> {

        protected Void doInBackground(Void... voidArr) {
            app.loadImageFolders();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (thumbnailAdapter != null) {
                    thumbnailAdapter.albumNames = new ArrayList<>(app.getImageFolders().keySet());
                    Collections.sort(thumbnailAdapter.albumNames, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            // A null name compares equal to anything, so it stays wherever the
                            // sort leaves it.
                            if (s1 == null || s2 == null) {
                                return 0;
                            }
                            try {
                                return s1.compareToIgnoreCase(s2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return 0;
                            }
                        }
                    });
                    thumbnailAdapter.prioritizeAlbums();
                    // If the selected folder is gone, the first album becomes selected; with no
                    // albums, get(0) throws, and the error is logged with the selection left
                    // unchanged.
                    if (!thumbnailAdapter.albumNames.contains(app.getSelectedFolderId())) {
                        try {
                            app.setSelectedFolderId(thumbnailAdapter.albumNames.get(0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    thumbnailAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                if (CustomGalleryAct.this.gridAdapter != null) {
                    CustomGalleryAct.this.gridAdapter.notifyDataSetChanged();
                } else {
                    CustomGalleryAct.this.gridAdapter = new FolderAdapter(CustomGalleryAct.this);
                    CustomGalleryAct.this.gridAdapter.notifyDataSetChanged();
                }
                if (CustomGalleryAct.this.selectedAdapter != null) {
                    CustomGalleryAct.this.selectedAdapter.notifyDataSetChanged();
                } else if (CustomGalleryAct.this.selectedAdapter != null) {
                    CustomGalleryAct.this.selectedAdapter.notifyDataSetChanged();
                }
            } catch (Exception ex) {
                Log.e("CustomGalleryActivity", "errorCode : " + ex.getMessage());
                ex.printStackTrace();
            }


            // Dismisses the dialog shown in onPreExecute.
            progressDialog.dismiss();

        }


        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the dialog from an earlier load when there is one, instead of creating a new
            // dialog each time.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(CustomGalleryAct.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please Wait");
            }
            progressDialog.show();
        }
    }

    private class GalleryLoader {
        /**
         * A new loader, and so a new single thread, is created for each onCreate.
         */
        private ExecutorService executor = Executors.newSingleThreadExecutor();

        public void loadImages() {
            showProgress();
            executor.execute(new Runnable() {
                public void run() {
                    try {
                        app.loadImageFolders();
                        // A null or empty folder map leaves the screen instead of showing an empty
                        // gallery.
                        if (app.getImageFolders() == null || app.getImageFolders().isEmpty()) {
                            onBackPressed();
                        } else {
                            // Views may only be touched on the main thread, so init and
                            // setupListeners are posted there.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    init();
                                    setupListeners();
                                }
                            });
                        }
                    } catch (Exception e) {
                        onBackPressed();
                        e.printStackTrace();
                    } finally {
                        // Runs after both success and failure, so the progress dialog never stays
                        // up after the load.
                        hideProgress();
                    }
                }
            });
            // The one load runs to its end; the thread then ends.
            executor.shutdown();
        }
    }
}
