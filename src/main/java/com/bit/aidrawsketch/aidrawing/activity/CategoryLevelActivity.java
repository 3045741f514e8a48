/*
 * Shows one category's template pictures in a two-column grid under the category's name, both read
 * from the launching Intent's extras. onCreate builds the screen once. onResume runs each time the
 * screen comes forward and decides then whether the banner strip is filled or hidden, so a network
 * lost or regained while away is picked up on return.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.databinding.CategoryLevelBinding;
import app.gallery.CategoryLevelImagesAdapter;
import model.ImageItem;

/**
 * One category's pictures, from "themeModelArrayListJson" under the title "clickedCategoryName".
 * The fourth tile leads to the whole grid in SeeAllAct.
 */
public class CategoryLevelActivity extends AppCompatActivity {
    CategoryLevelBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CategoryLevelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        MyApplication.getInstance().setTransparentStatusBar(this);
        String categoryName = getIntent().getStringExtra("clickedCategoryName");
        // The extra is a JSON array that Gson turns back into ImageItem objects; the anonymous
        // TypeToken keeps the element type, which a plain ArrayList.class would lose to erasure.
        ArrayList<ImageItem> images = new Gson().fromJson(getIntent().getStringExtra("themeModelArrayListJson"),
                new TypeToken<ArrayList<ImageItem>>() {
                }.getType());
        binding.titleText.setText(categoryName);
        binding.imagesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.imagesRecycler.setAdapter(new CategoryLevelImagesAdapter(this, images, categoryName, getString(R.string.lbl_all_pictures)));
        binding.backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact value "off" turns the banner off; a missing key reads as "0" and so still
        // lets it show.
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            // INVISIBLE rather than GONE keeps the container's space, so the rest of the layout
            // does not shift.
            findViewById(R.id.llAdContainer).setVisibility(View.INVISIBLE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }
}
