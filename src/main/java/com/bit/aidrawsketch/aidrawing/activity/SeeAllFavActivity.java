/*
 * Shows the user's favourites in a three-column grid through FavoritePathAdapter. The favourites
 * are a JSON array of strings stored under the "fav_array" preference key. init runs after the
 * binding is set: it loads the list with Gson and shows the no-data panel when the list is missing
 * or empty. Both back paths open MyProfileActivity and finish this screen, and onResume shows or
 * hides the banner ad.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.gson.Gson;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import app.gallery.FavoritePathAdapter;
import app.databinding.ActivitySeeAllFavBinding;
import utils.PrefsHelper;

public class SeeAllFavActivity extends AppCompatActivity {
    ActivitySeeAllFavBinding binding;
    private List<String> favorites;
    private FavoritePathAdapter adapter;

    private void init() {
        MyApplication.getInstance().setTransparentStatusBar(this);
        binding.rvFav.setLayoutManager(new GridLayoutManager(this, 3));
        favorites = loadFavorites();
        // An absent preference defaults to "", which Gson parses to null. This branch therefore
        // covers a user with no saved favourites, and in that case no adapter is set on the list.
        if (favorites != null) {
            adapter = new FavoritePathAdapter(this, favorites);
            binding.rvFav.setAdapter(adapter);
            if (favorites.size() == 0) {
                binding.llNoData.setVisibility(View.VISIBLE);
            } else {
                binding.llNoData.setVisibility(View.GONE);
            }
        } else {
            binding.llNoData.setVisibility(View.VISIBLE);
        }

    }

    private void setupBackButton() {

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SeeAllFavActivity.this, MyProfileActivity.class);
                startActivity(intent);
                finish();

            }
        });


    }


    /**
     * The TypeToken keeps the element type String so Gson builds an ArrayList<String>. The method
     * returns null when nothing is stored. The raw JSON is written to the log each time.
     */
    public ArrayList<String> loadFavorites() {
        Gson gson = new Gson();
        String json = PrefsHelper.getInstance(this).getString("fav_array", "");
        Log.e("ARRAY_GET_PREF",json);
        return gson.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /**
     * super finishes this activity; MyProfileActivity is then started so Back returns to the
     * profile screen.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(SeeAllFavActivity.this, MyProfileActivity.class);
        startActivity(intent);
        finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ActivitySeeAllFavBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        init();
        setupBackButton();
    }

    protected void onResume() {
        super.onResume();
        // The banner is hidden with GONE, so its row takes no space when ads are off or the
        // network is down.
        if (AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
            this.binding.llAdContainer.setVisibility(View.GONE);
        } else {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        }
    }
}
