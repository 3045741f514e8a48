/*
 * Shows a three-column grid of images for one category passed in through the launching Intent.
 * onCreate sets the layout, binds views by id and wires the back button, then runs init, which
 * needs those bound views. init decodes the JSON list extra with Gson and hands it, with the
 * folder name, to ImageGridAdapter. onResume shows a banner ad unless the
 * "tag_banner_ad_for_all_screen" value is "off" or there is no network. Each back navigation adds
 * one to the shared interstitialCount on MyApplication.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.gson.Gson;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;
import app.gallery.ImageGridAdapter;
import model.ImageItem;

public class SeeAllAct extends AppCompatActivity {
    ImageView backButton;
    TextView categoryTitle;
    RecyclerView recyclerView;
    LinearLayout adContainer;
    public String defaultValue = "";
    String folderName;

    /**
     * Counts both system Back and the on-screen back button, since that button's click handler
     * calls this method.
     */
    public void onBackPressed() {
        super.onBackPressed();
        MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // Three extras are read: arrayListJson, folderName and categoryLevel. The title joins
        // folder name and level with a space, so "Animals" and "Easy" give "Animals Easy". A
        // missing extra shows as the text "null" through string concatenation.
        Intent intent = this.getIntent();
        String arrayListJson = intent.getStringExtra("arrayListJson");
        this.folderName = intent.getStringExtra("folderName");
        String categoryLevel = intent.getStringExtra("categoryLevel");
        this.categoryTitle.setText(this.folderName + " " + categoryLevel);
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ImageItem> at run
        // time, which Gson needs to build ImageItem objects. Gson returns null when the JSON
        // string is null.
        ArrayList<ImageItem> imageItems = new Gson().fromJson(arrayListJson, new TypeToken<ArrayList<ImageItem>>() {
        }.getType());
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter(this, imageItems, this.folderName);
        this.recyclerView.setAdapter(imageGridAdapter);

    }

    private void setupBackButton() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SeeAllAct.this.onBackPressed();
            }
        });
    }

    /**
     * Must run before setupBackButton and init, which both use these fields.
     */
    private void bindViews() {
        this.recyclerView = findViewById(R.id.rvSeeAll);
        this.backButton = findViewById(R.id.ivBack);
        this.categoryTitle = findViewById(R.id.tvCat);
        this.adContainer = findViewById(R.id.llAdContainer);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_see_all);
        MyApplication.getInstance().setTransparentStatusBar(this);
        bindViews();
        setupBackButton();
        init();
    }

    protected void onResume() {
        super.onResume();
        // The default is "0", so the banner is skipped only when the stored value is exactly "off"
        // (case-sensitive) or the network is not connected.
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            // INVISIBLE, so the ad row keeps its space.
            this.adContainer.setVisibility(View.INVISIBLE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }

    protected void onStart() {
        super.onStart();
    }
}
