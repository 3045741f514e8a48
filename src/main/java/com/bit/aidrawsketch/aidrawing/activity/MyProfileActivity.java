/*
 * Builds a profile screen from three image sources and one stored time. The sources are image
 * files in an app-named folder under DCIM, favourite paths kept as a JSON array in preferences,
 * and png or jpg files in the cache folder UNFINISH; each is shown in a horizontal list with its
 * own empty-state view. init loads everything once from onCreate, and only the album list can be
 * reloaded, by a tap on tvImages. The see-all entries open full-list screens and finish this one,
 * and back leads to APICategoryAct.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.gson.Gson;
import com.dorletia.AdConfig;
import com.dorletia.AdHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.FavoriteAdapter;
import app.gallery.FavoriteListAdapter;
import app.gallery.GalleryAdapter;
import app.databinding.ActivityMyProfileBinding;
import com.google.gson.reflect.TypeToken;
import utils.PrefsHelper;

public class MyProfileActivity extends AppCompatActivity {
    ActivityMyProfileBinding binding;
    /**
     * Album images from getAlbumDirectory; this list is replaced, not updated in place, when
     * tvImages is tapped.
     */
    private List<File> albumFiles;
    private GalleryAdapter albumAdapter;
    
    private FavoriteAdapter favoriteAdapter;
    private List<String> favoritePaths;
    private FavoriteListAdapter unfinishedAdapter;
    private List<String> unfinishedPaths;
    /**
     * Preferences wrapper set in init and read there for time_key.
     */
    PrefsHelper prefs;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
        setClickListeners();
    }
    
    private void init() {
        MyApplication.getInstance().setTransparentStatusBar(this);
        
        prefs = PrefsHelper.getInstance(this);
        // time_key is read as milliseconds and defaults to 0 when absent, which shows as 00:00:00.
        long elapsedTime = prefs.getLong("time_key", 0);
        
        showElapsedTime(elapsedTime);
        
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Initialize the list of files and adapter
        albumFiles = listImageFiles(String.valueOf(getAlbumDirectory()));
        albumAdapter = new GalleryAdapter(this, albumFiles);
        binding.rvCat.setAdapter(albumAdapter);
        if (albumFiles.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            binding.llNoData.setVisibility(View.GONE);
        }
        binding.tvCount.setText(String.valueOf(albumFiles.size()));
        
        binding.rvFav.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        
        favoritePaths = new ArrayList<>();
        favoritePaths = loadFavorites();
        
        // loadFavorites can return null when Gson finds no JSON value, so both a null list and an
        // empty one fall back to the empty-state view.
        if (favoritePaths != null) {
            favoriteAdapter = new FavoriteAdapter(this, favoritePaths);
            binding.rvFav.setAdapter(favoriteAdapter);
            if (favoritePaths.size() == 0) {
                binding.llNoDataFav.setVisibility(View.VISIBLE);
            } else {
                binding.llNoDataFav.setVisibility(View.GONE);
            }
        } else {
            binding.llNoDataFav.setVisibility(View.VISIBLE);
        }
        
        binding.rvUnFinish.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        
        // Unfinished images are kept in the app's cache folder, so clearing the app cache removes
        // them.
        File baseDir = getCacheDir();
        File unfinishDir = new File(baseDir, "UNFINISH");
        unfinishedPaths = listUnfinishedFiles(unfinishDir);
        
        if (unfinishedPaths != null) {
            unfinishedAdapter = new FavoriteListAdapter(this, unfinishedPaths);
            binding.rvUnFinish.setAdapter(unfinishedAdapter);
            if (unfinishedPaths.size() == 0) {
                binding.llNoDataUnFinish.setVisibility(View.VISIBLE);
            } else {
                binding.llNoDataUnFinish.setVisibility(View.GONE);
            }
        } else {
            binding.llNoDataUnFinish.setVisibility(View.VISIBLE);
        }
    }
    
    private void setClickListeners() {
        
        // Each see-all entry finishes this screen after starting its target, so this screen is not
        // left on the back stack.
        binding.tvImagesSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, SeeAllAlbumActivity.class);
                startActivity(intent);
                finish();
            }
        });
        
        binding.tvFavSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, SeeAllFavActivity.class);
                startActivity(intent);
                finish();
            }
        });
        
        binding.tvUnFinishSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfileActivity.this, SeeAllUnfinishedActivity.class);
                startActivity(intent);
                finish();
            }
        });
        
        binding.tvImages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh scan builds a new list, so a new GalleryAdapter is attached for it.
                albumFiles.clear();
                
                File albumDirectory = getAlbumDirectory();
                albumFiles = listImageFiles(String.valueOf(albumDirectory));
                if (albumFiles.size() == 0) {
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoData.setVisibility(View.GONE);
                }
                albumAdapter = new GalleryAdapter(MyProfileActivity.this, albumFiles);
                binding.rvCat.setAdapter(albumAdapter);
                
            }
        });
        
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
    
    /**
     * Splits a millisecond count into hours, minutes and seconds. For example, 3,723,000 ms gives
     * 3723 s, 62 min and 1 h, then 3 s and 2 min after the modulo, shown as 01:02:03. Hours are
     * not wrapped, so 25 h shows as 25.
     */
    private void showElapsedTime(long elapsedTime) {
        // Convert milliseconds to hh:mm:ss
        int seconds = (int) (elapsedTime / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        
        String formattedTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        binding.tvTime.setText(formattedTime);
        
        Log.e("TIMIMG", formattedTime);
    }
    
    /**
     * Returns the app-named folder under public DCIM, creating it and any missing parents when it
     * does not exist.
     */
    private File getAlbumDirectory() {
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File albumDir = new File(picturesDir, getResources().getString(R.string.app_name));
        if (!albumDir.exists()) {
            albumDir.mkdirs();
        }
        return albumDir;
    }
    
    /**
     * Returns only regular files whose extension passes isImageFile, in the unsorted order
     * listFiles gives. A missing folder, a path that is not a folder, or a null listFiles result
     * all give an empty list, never null.
     */
    private List<File> listImageFiles(String directoryPath) {
        List<File> imageFiles = new ArrayList<>();
        File directory = new File(directoryPath);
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
    
    /**
     * Takes the text after the last dot and compares it ignoring case: photo.JPG yields JPG and
     * matches. A name with no dot is compared whole, since lastIndexOf gives -1 and the substring
     * then starts at 0.
     */
    private boolean isImageFile(String fileName) {
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
        return extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("png");
    }
    
    /**
     * Returns absolute path strings rather than File objects; the list is empty, never null, when
     * the folder is missing or cannot be listed.
     */
    private ArrayList<String> listUnfinishedFiles(File dir) {
        
        ArrayList<String> filePaths = new ArrayList<>();
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Keep .png and .jpg images
                    if (file.isFile()
                            && file.getName().toLowerCase().endsWith(".png")
                            || file.getName().toLowerCase().endsWith(".jpg")) {
                        filePaths.add(file.getAbsolutePath());
                    }
                }
            }
        }
        return filePaths;
    }
    
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and APICategoryAct is then started as the
        // screen to land on.
        super.onBackPressed();
        startActivity(new Intent(MyProfileActivity.this, APICategoryAct.class));
        finish();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Only the exact value "off" of tag_banner_ad_for_all_screen, or having no network, hides
        // the ad area, and it is hidden as INVISIBLE so the layout keeps its space; the check runs
        // again on every resume.
        if (!AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") && MyApplication.getInstance().isNetworkConnected()) {
            new AdHelper().showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
        } else {
            binding.llAdContainer.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Parses the fav_array preference, a JSON array of path strings such as ["/a.png","/b.png"],
     * into an ArrayList; the TypeToken subclass carries the generic element type that erasure
     * would otherwise lose.
     */
    public ArrayList<String> loadFavorites() {
        Gson g = new Gson();
        String favPref = PrefsHelper.getInstance(this).getString("fav_array", "");
        Log.e("ARRAY_GET_PREF", favPref);
        return g.fromJson(favPref, new TypeToken<ArrayList<String>>() {}.getType());
    }
}
