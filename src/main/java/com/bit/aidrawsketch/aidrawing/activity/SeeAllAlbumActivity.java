/*
 * Lists the image files saved in a folder under the public DCIM directory, named after the app,
 * and shows them in a three-column grid through UnfinishedImageAdapter. A no-data panel appears
 * when the list is empty. onCreate inflates the binding before init, which both reads the folder
 * and fills the view. getAlbumDirectory creates the folder on first use, and loadImages keeps
 * regular files with a jpg, jpeg or png extension. Both back paths open MyProfileActivity and
 * finish this screen, and onResume shows or hides the banner ad.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.UnfinishedImageAdapter;
import app.databinding.ActivitySeeAllAlbumBinding;

public class SeeAllAlbumActivity extends AppCompatActivity {
    ActivitySeeAllAlbumBinding binding;
    private List<File> imageFiles;
    private UnfinishedImageAdapter adapter;

    private void init() {
        MyApplication.getInstance().setTransparentStatusBar(this);
        binding.rvAlbume.setLayoutManager(new GridLayoutManager(this, 3));
        // The File becomes a path string by concatenation with "", and loadImages turns it back
        // into a File.
        imageFiles = loadImages(getAlbumDirectory()+"");
        adapter = new UnfinishedImageAdapter(this, imageFiles);
        binding.rvAlbume.setAdapter(adapter);
        // An empty folder, or one that could not be listed, gives an empty list and shows the
        // no-data panel.
        if (imageFiles.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
        }


    }

    private void setupBackButton() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SeeAllAlbumActivity.this, MyProfileActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }

    /**
     * The folder name comes from the app_name string resource. The mkdirs result is not checked.
     * If creation fails, the returned File points at a missing folder, and loadImages then returns
     * an empty list.
     */
    private File getAlbumDirectory() {
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File albumDir = new File(storageDir, getResources().getString(R.string.app_name));

        if (!albumDir.exists()) {
            albumDir.mkdirs();

        }
        return albumDir;
    }

    private List<File> loadImages(String directoryPath) {
        List<File> imageFiles = new ArrayList<>();
        File directory = new File(directoryPath);

        // listFiles returns null on an I/O error, hence the null check. Entries keep the order
        // listFiles gives and are not sorted.
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && isImageFile(file.getName())) {
                        imageFiles.add(file);
                    }
                }
            }
        }
        return imageFiles;
    }

    private boolean isImageFile(String fileName) {
        // The extension is the text after the last dot, compared case-insensitively, so
        // "Photo.JPG" gives "JPG" and is accepted. With no dot, lastIndexOf returns -1 and the
        // whole name is compared, so a file named just "png" also counts.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("png");
    }

    /**
     * super finishes this activity; MyProfileActivity is then started explicitly as the screen
     * Back leads to.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SeeAllAlbumActivity.this, MyProfileActivity.class);
        startActivity(intent);
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivitySeeAllAlbumBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        init();
        setupBackButton();
    }

    protected void onResume() {
        super.onResume();
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            this.binding.llAdContainer.setVisibility(View.GONE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }
}
