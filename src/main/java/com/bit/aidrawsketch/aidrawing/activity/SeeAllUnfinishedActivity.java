/*
 * Lists image files from an "UNFINISH" folder inside the app's private cache directory and shows
 * their absolute paths in a three-column grid through UnfinishedPathAdapter. init runs once the
 * binding is set; it builds the list and shows the no-data panel when the list is empty. Both the
 * on-screen back button and system Back open MyProfileActivity and finish this screen. onResume
 * decides whether the banner ad is shown.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Intent;
import android.os.Bundle;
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

import app.gallery.UnfinishedPathAdapter;
import app.databinding.ActivitySeeAllUnfinishedBinding;

public class SeeAllUnfinishedActivity extends AppCompatActivity {
    ActivitySeeAllUnfinishedBinding binding;
    private List<String> unfinishedPaths;
    private UnfinishedPathAdapter adapter;

    private void init() {
        MyApplication.getInstance().setTransparentStatusBar(this);
        binding.rvUnfinished.setLayoutManager(new GridLayoutManager(this, 3));
        // The folder is not created here. If it does not exist, listImages returns an empty list
        // and the no-data panel shows.
        File directory = new File(getCacheDir(), "UNFINISH");
        unfinishedPaths = listImages(directory);
        // The cast holds because listImages always returns an ArrayList.
        adapter = new UnfinishedPathAdapter(this, (ArrayList<String>) unfinishedPaths);
        binding.rvUnfinished.setAdapter(adapter);
        if (unfinishedPaths.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
        }
    }

    private void setupBackButton() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SeeAllUnfinishedActivity.this, MyProfileActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }

    /**
     * Returns absolute path strings rather than File objects. Names are lowercased before
     * matching, so "Sketch.PNG" matches ".png". A null result from listFiles, which signals an I/O
     * error, gives an empty list.
     */
    private ArrayList<String> listImages(File directory) {
        ArrayList<String> imagePaths = new ArrayList<>();
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if ((file.isFile() && file.getName().toLowerCase().endsWith(".png")) || file.getName().toLowerCase().endsWith(".jpg")) {
                        imagePaths.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return imagePaths;
    }


    /**
     * super finishes this activity; the profile screen is then started explicitly as the
     * destination.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SeeAllUnfinishedActivity.this, MyProfileActivity.class);
        startActivity(intent);
        finish();
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivitySeeAllUnfinishedBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        init();
        setupBackButton();
    }

    /**
     * The banner check runs on every resume, so a network change while the user is away takes
     * effect when they come back.
     */
    protected void onResume() {
        super.onResume();
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            this.binding.llAdContainer.setVisibility(View.GONE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }

}
