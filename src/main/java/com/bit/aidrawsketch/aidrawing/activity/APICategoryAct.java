/*
 * Shows a category screen whose data lives in a private JSON file, is refreshed from the server
 * through Retrofit when loadContent finds it old enough, and is listed in a RecyclerView.
 * loadContent chooses between cache, network and the retry view. fetchCategories writes the cache
 * and load timestamp, then calls loadContent again, which parses through loadCachedCategories and
 * renders through loadCategories. For Hindi, Portuguese, Spanish, Indonesian and Korean,
 * loadCategories reuses stored translations or translates one name per call through the
 * per-language task and callback classes, which share categories, translationIndex,
 * translatedNames, adapter and progressDialog with it. The screen also opens gallery, camera,
 * browser and profile screens and requests permissions.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.dorletia.AdHelper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import app.gallery.CategoryAdapter;
import api.RetroFitHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import locale.LocaleHelper;
import model.CategoryModel;
import model.CategoryResponse;
import com.google.gson.reflect.TypeToken;
import utils.LanguageWrapper;
import utils.NetworkUtils;
import utils.PrefsHelper;
import util.TranslateAsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class APICategoryAct extends AppCompatActivity {
    ImageView backButton;
    LinearLayout retryLayout,adLayout,profileLayout;
    Button retryButton;
    LinearLayout progressLayout;
    ConstraintLayout mainLayout;
    public String backLabel = "back";

    RecyclerView recyclerView;
    /**
     * Categories in display order, which is the reverse of the server's list. loadCategories and
     * the translate callbacks rename its entries in place.
     */
    ArrayList<CategoryModel> categories;
    CategoryAdapter adapter;
    /**
     * Position of the next category name to translate; it starts at 0, and only the translate
     * callbacks advance it, on success and on error alike.
     */
    int translationIndex = 0;
    /**
     * Time in milliseconds of the last successful fetch, also saved under last_check.
     */
    private String lastCheckTime;
    PrefsHelper preferences;

    LinearLayout galleryLayout, cameraLayout,browserLayout;
    /**
     * Cache-directory file the camera app is told to write through EXTRA_OUTPUT; it is also the
     * fallback path when the camera result has no resolvable Uri.
     */
    private File cameraImageFile;
    /**
     * Translated names in arrival order. When the last category is done, the callbacks store this
     * list as JSON under the language's preference key, and loadCategories reuses it only if its
     * size equals the category count.
     */
    ArrayList<String> translatedNames = new ArrayList<>();
    private ActivityResultLauncher<Intent> cameraLauncher;
    /**
     * Shown by the translate callbacks' onStart as a non-cancelable dialog and dismissed only
     * after the last name has been translated.
     */
    ProgressDialog progressDialog;
    private boolean appSettingsOpened;
    /**
     * Parses the cached JSON, publishes its three base URLs as MyApplication statics, reverses the
     * list and renders it. Every call comes from loadContent after it has read a non-empty cache,
     * or after fetchCategories has just written one.
     */
    private void loadCachedCategories() {
        String content = readCachedJson();
        Log.e("sss", content);

        if (content != null) {
            Gson gson = new Gson();
            // The loading view is hidden before parsing, so the list area shows even while names
            // are still being translated.
            progressLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            CategoryResponse response = gson.fromJson(content, CategoryResponse.class);

            MyApplication.thumbBaseUrl = response.getThumbBaseUrl();
            MyApplication.imageBaseUrl = response.getImageBaseUrl();
            MyApplication.categoryImageBaseUrl = response.getCategoryBaseUrl();

            categories = response.getCategories();
            // The list is reversed before any translation, so a stored translation list, built in
            // this same order, lines up with the categories by index.
            Collections.reverse(categories);  // reverse the categories order
            // Passes the current translationIndex rather than 0, so translation carries on from
            // the position last reached.
            loadCategories(translationIndex);
            Log.e("NAME_ARRAY", new Gson().toJson(translatedNames));


        }
    }

    /**
     * Requests categories asynchronously; on Android, Retrofit delivers both callbacks on the main
     * thread, so they can touch views directly. Every outcome ends in loadContent(false), and that
     * false flag stops loadContent from fetching again, so a failing server cannot start a request
     * loop.
     */
    private void fetchCategories() {

        RetroFitHelper.getClient(this)
                .create(RetroFitHelper.ApiService.class)
                .getCategories("149", "0", "379")
                .enqueue(new Callback<CategoryResponse>() {
                    @Override
                    public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                        Log.e("responce", "" + response.body());
                        if (response.isSuccessful() && response.body() != null) {
                            // The body is turned back into JSON and replaces the previous cache
                            // file.
                            String responseData = new Gson().toJson(response.body());
                            writeCachedJson(responseData);

                            Log.e("retrofit", new Gson().toJson(response.body()));
                            // Stamps the time that loadContent measures the cache age against. It
                            // is set before loadContent below, so the cache just written counts as
                            // 0 hours old and is parsed rather than fetched again.
                            String timeStamp = String.valueOf(System.currentTimeMillis());
                            preferences.putString("pref_last_load_wallpaper", timeStamp);
                            progressLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            lastCheckTime = String.valueOf(System.currentTimeMillis());

                            PrefsHelper.getInstance(getApplicationContext()).putString("last_check", lastCheckTime);

                            loadContent(false);

                        } else {
                            // An unsuccessful response leaves the cached file and its timestamp
                            // untouched, and falls back to them or the retry screen as a failure
                            // does.
                            try {
                                Log.e("error", response.errorBody().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            loadContent(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryResponse> call, Throwable throwable) {
                        // With no cache but a connection, a failure shows the retry view, because
                        // loadContent(false) never fetches.
                        loadContent(false);
                    }
                });

    }

    /**
     * Opens this app's system settings page so permissions can be granted there, once per screen,
     * so coming back with a permission still denied does not open it again.
     */
    private void openAppSettings() {
        if (appSettingsOpened) {
            return;
        }
        appSettingsOpened = true;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Reads the cache file line by line and joins the lines with no separator; the compact Gson
     * output from writeCachedJson has no raw line breaks, so nothing is lost. It returns an empty
     * string, never null, when the file is missing or unreadable, and loadContent treats that as
     * no cache.
     */
    private String readCachedJson() {
        String data = "";
        try {
            InputStream inputStream = openFileInput("traceandscrach.json");
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader receiveReader = new BufferedReader(inputStreamReader);
                String receiveString;
                StringBuilder stringBuilder = new StringBuilder();
                while ((receiveString = receiveReader.readLine()) != null) {
                    stringBuilder.append(receiveString);
                }

                inputStream.close();
                data = stringBuilder.toString();
            }
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e);
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e);
        }
        Log.e("lllllll", data);

        return data;
    }

    /**
     * Writes to the app's private files directory; MODE_PRIVATE replaces any earlier content. A
     * failure is only logged.
     */
    private void writeCachedJson(String json) {
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(openFileOutput("traceandscrach.json", Context.MODE_PRIVATE));
            outputStreamWriter.write(json);
            outputStreamWriter.close();
        } catch (IOException e) {
            Log.e("Exception", "File write failed: " + e);
        }
    }

    /**
     * Order matters here: preferences must exist before loadContent reads the load timestamp. The
     * launcher is registered during onCreate because the Activity Result API requires registration
     * before the activity is started.
     */
    private void init() {
        preferences = PrefsHelper.getInstance(this);
        loadContent(true);
        requestAppPermissions();
        cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(result));

    }
    private void setClickListeners() {
        // Hides the retry view and tries again with fetching allowed. loadContent may later
        // replace this listener with one that leaves the view visible.
        retryButton.setOnClickListener(view -> {
            retryLayout.setVisibility(View.GONE);
            loadContent(true);
        });


        profileLayout.setOnClickListener(view -> {
            Intent intent = new Intent(APICategoryAct.this, MyProfileActivity.class);
            startActivity(intent);
        });



        backButton.setOnClickListener(view -> {
            onBackPressed();
        });

        galleryLayout.setOnClickListener(v -> {
            MyApplication.getInstance().loadGalleryInterstitial();
            MyApplication.getInstance().logEvent("Gallery_Click", new Bundle());
            MyApplication.getInstance().clearImages();
            startActivity(new Intent(APICategoryAct.this, CustomGalleryAct.class));
        });
        cameraLayout.setOnClickListener(v -> {
            MyApplication.getInstance().logEvent("Camera_Click", new Bundle());
            // Opens the camera only when CAMERA is already granted; otherwise this tap only
            // requests the permission, with request code 100, and does not open the camera.
            if (androidx.core.content.ContextCompat.checkSelfPermission(APICategoryAct.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                MyApplication.getInstance().adFlag = true;
                openCamera();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(APICategoryAct.this, new String[]{Manifest.permission.CAMERA}, 100);
            }
        });

        browserLayout.setOnClickListener(view -> {

            // Counts this navigation in MyApplication's interstitialCount, as onBackPressed does.
            MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
            MyApplication.getInstance().logEvent("Web_Browser_Click", new Bundle());
            startActivity(new Intent(APICategoryAct.this, WebBrowserActivity.class));
        });


    }

    /**
     * Must run after setContentView and before init, because loadContent, called from init,
     * changes the visibility of these views.
     */
    private void bindViews() {
        backButton = findViewById(R.id.ivBack);
        retryButton = findViewById(R.id.btnRetry);
        progressLayout = findViewById(R.id.llProgressbar);
        retryLayout = findViewById(R.id.llRetry);
        mainLayout = findViewById(R.id.clMain);
        recyclerView = findViewById(R.id.rvCat);
        galleryLayout = findViewById(R.id.cvGallery);
        cameraLayout = findViewById(R.id.ivCamera);
        profileLayout = findViewById(R.id.llProfile);
        adLayout = findViewById(R.id.llAdContainer);
        browserLayout = findViewById(R.id.llBrowser);

    }



    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to take effect.
     */
    private void setStatusBarColor(int color) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);


    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageWrapper.wrap(newBase, LocaleHelper.getInstance().getLocale().getLanguage()));
    }


    @Override
    public void onBackPressed() {
        MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount+1;
        MyApplication.getInstance().adFlag = false;
        startActivity(new Intent(APICategoryAct.this, MainAct.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apicategory);
        MyApplication.getInstance().setTransparentStatusBar(this);
        progressDialog = new ProgressDialog(this);
        MyApplication.getInstance().apiCategoryAct = this;
        // Setting the path here gives onCameraResult a fallback file even in an instance where
        // openCamera has not run.
        cameraImageFile = new File(getCacheDir(), "CAMERA_IMAGE.jpg");
        categories = new ArrayList<>();

        setStatusBarColor(Color.TRANSPARENT);

        bindViews();
        init();
        setClickListeners();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner, the interstitial load and the permission re-check run only when the banner
        // config value is not "off" and the device is online; otherwise the ad container is
        // hidden.
        if (!com.dorletia.AdConfig.getInstance(this).getString("tag_banner_ad_for_all_screen", "0").equals("off") && MyApplication.getInstance().isNetworkConnected()) {
            AdHelper adHelper = new AdHelper();
            adHelper.showBannerAd(this, findViewById(R.id.adContainerViewForBanner), "0");
            Log.e("ONRESUME","RESUME");
            Log.d("FullScreen_Inter", "Cat Activity catClickCount : "+MyApplication.getInstance().firstLaunchCount);
            // Example: a firstLaunchCount of 2 or 4 loads the category interstitial, while 0, 1 or
            // 3 does not.
            if (MyApplication.getInstance().firstLaunchCount != 0 && MyApplication.getInstance().firstLaunchCount % 2 == 0) {

                MyApplication.getInstance().loadCategoryInterstitial();
            }
            MyApplication.getInstance().adFlag = false;
            // Runs on every resume in this branch; a denied permission opens the settings page
            // only the first time.
            requestAppPermissions();
        }else {
            adLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }




    // Uses the cached JSON, refreshing it from the server once it is at least 3 hours old.
    private void loadContent(boolean isInternetAvailable) {
        // readCachedJson returns an empty string for no cache, so only an exact "" takes the
        // no-cache branch.
        String oflinedata=readCachedJson();
        Log.e("oflinedata",oflinedata);
        if (!Objects.equals(oflinedata, "")) {
            String curTimeStamp = String.valueOf(System.currentTimeMillis());
            Log.e("curTimeStamp",""+curTimeStamp);
            // pref_last_load_wallpaper is written only by a successful fetch; until then, the
            // fixed default in this call serves as the last load time.
            String last = preferences.getString("pref_last_load_wallpaper", "1705733483867");
            Date currentTim = new Date(Long.parseLong(curTimeStamp));
            Log.e("curTimeStamp","curTim=>"+currentTim);
            Date lastTime = new Date(Long.parseLong(last));
            Log.e("curTimeStamp","last=>"+lastTime);
            long diff1 = (currentTim.getTime() - lastTime.getTime());
            long hrs = diff1 / (60 * 60 * 1000);
            Log.e("curTimeStamp","HRS=>"+hrs);
            // toHours truncates: a difference of 10,800,000 ms is 3 hours and refreshes, while
            // 10,799,999 ms is 2 hours and stays on the cache.
            long hoursSinceLoad = TimeUnit.MILLISECONDS.toHours(diff1);
            if (hoursSinceLoad >= 3) {
            Log.e("curTimeStamp","Difference=>"+hoursSinceLoad);

                // The loading view is shown before a fetch; loadCachedCategories hides it again
                // whenever it runs.
                progressLayout.setVisibility(View.VISIBLE);
                if (isInternetAvailable) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        fetchCategories();
                    } else {
                        // With fetching allowed but no connection, stale cached data is still
                        // shown instead of an error.
                        loadCachedCategories();
                    }
                    Log.e("curTimeStamp", "loadfirst");
                } else {
                    // A false flag only ever comes from fetchCategories' callbacks, so the cache
                    // that was just written or kept is parsed and no second fetch starts.
                    loadCachedCategories();
                    Log.e("curTimeStamp", "loadfirstsec");
                }
            } else {
                loadCachedCategories();
                Log.e("curTimeStamp", "loadOfline3hr.");
            }
        } else {

            if (NetworkUtils.isNetworkAvailable(this)) {
                // With no cache and a connection, a false flag means a fetch has just failed, so
                // the retry view is shown instead of fetching again.
                if (isInternetAvailable) {

                    fetchCategories();
                } else {

                    progressLayout.setVisibility(View.GONE);
                    retryLayout.setVisibility(View.VISIBLE);
                }

            } else {

                progressLayout.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);

                // This listener replaces the one from setClickListeners and, unlike it, leaves the
                // retry view visible while loading.
                retryButton.setOnClickListener(view -> {
                    loadContent(true);
                });

                Toast.makeText(this, "Internet not available", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Shows categories, translating names for non-English languages. A stored translation list is
     * used only when present and exactly as long as categories; otherwise names are translated one
     * at a time from the given position, each callback calling back here for the next one.
     */
    final void loadCategories(int position) {
        // The language code also picks the preference key for stored translations: hi uses hindi,
        // pt Portuguese, es Spanish, in Indonesian and ko Korean. Any other non-English code
        // matches no branch, so no callback is attached to the translator used below.
        String selectedLangauge = PrefsHelper.getInstance(this).getString("select_language", "en");
        Log.e("LANGUEAGECODE", selectedLangauge);
        if (!selectedLangauge.equalsIgnoreCase("en")) {
            // A new translator is made on every call and handles one name.
            TranslateAsyncTask translator = new TranslateAsyncTask();
            if (selectedLangauge.equalsIgnoreCase("hi")) {
                String storedJson = PrefsHelper.getInstance(this).getString("hindi", "");
                ArrayList<String> storedWords = getCachedTranslations("hindi");
                Log.e("CONVERT", new Gson().toJson(storedWords));
                Log.e("CONVERT", storedJson);

                // Reuse needs a non-empty stored string, a parsed list and a size equal to the
                // category count. For example, 12 stored names for 12 categories are applied by
                // index, while 11 for 12 fall through to translating again.
                if (storedWords != null && !storedJson.equalsIgnoreCase("") && storedWords.size() == categories.size()) {
                    Log.e("CONVERT", "ELSE BOTH  CONDITION NOT CHECK NOT CONVERT");

                    for (int j = 0; j < categories.size(); j++) {
                        CategoryModel categoryModel = categories.get(j);
                        String translatedWord = storedWords.get(j);
                        categoryModel.setName(translatedWord);
                    }
                    adapter = new CategoryAdapter(this, categories);
                    recyclerView.setAdapter(adapter);
                    return;
                } else {
                    Log.e("CONVERT", "IF BETH CONDITION CHECK CONVERT");

                    // When already on the UI thread, runOnUiThread runs the task at once, so the
                    // callback is attached before execute below. The task keeps position, so the
                    // callback renames the category this call was made for even after
                    // translationIndex moves on.
                    runOnUiThread(new HindiTranslateTask(this, translator, position));

                }
            } else if (selectedLangauge.equalsIgnoreCase("pt")) {

                // Same steps as the Hindi branch, with the stored list under Portuguese.
                String storedJson = PrefsHelper.getInstance(this).getString("Portuguese", "");
                ArrayList<String> storedWords = getCachedTranslations("Portuguese");
                Log.e("CONVERT", new Gson().toJson(storedWords));
                Log.e("CONVERT", storedJson);

                if (storedWords != null && !storedJson.equalsIgnoreCase("") && storedWords.size() == categories.size()) {
                    Log.e("CONVERT", "ELSE BOTH  CONDITION NOT CHECK NOT CONVERT");

                    for (int j = 0; j < categories.size(); j++) {
                        CategoryModel categoryModel = categories.get(j);
                        String translatedWord = storedWords.get(j);
                        categoryModel.setName(translatedWord);
                    }
                    adapter = new CategoryAdapter(this, categories);
                    recyclerView.setAdapter(adapter);
                    return;
                } else {

                    Log.e("CONVERT", "IF BETH CONDITION CHECK CONVERT");

                    runOnUiThread(new PortugueseTranslateTask(this, translator, position));


                }
            } else if (selectedLangauge.equalsIgnoreCase("es")) {

                // Same steps as the Hindi branch, with the stored list under Spanish.
                String storedJson = PrefsHelper.getInstance(this).getString("Spanish", "");
                ArrayList<String> storedWords = getCachedTranslations("Spanish");
                Log.e("CONVERT", new Gson().toJson(storedWords));
                Log.e("CONVERT", storedJson);

                if (storedWords != null && !storedJson.equalsIgnoreCase("") && storedWords.size() == categories.size()) {
                    Log.e("CONVERT", "ELSE BOTH  CONDITION NOT CHECK NOT CONVERT");

                    for (int j = 0; j < categories.size(); j++) {
                        CategoryModel categoryModel = categories.get(j);
                        String translatedWord = storedWords.get(j);
                        categoryModel.setName(translatedWord);
                    }
                    adapter = new CategoryAdapter(this, categories);
                    recyclerView.setAdapter(adapter);
                    return;
                } else {
                    Log.e("CONVERT", "IF BETH CONDITION CHECK CONVERT");

                    runOnUiThread(new SpanishTranslateTask(this, translator, position));


                }
            } else if (selectedLangauge.equalsIgnoreCase("in")) {

                // Same steps as the Hindi branch, with the stored list under Indonesian, for the
                // code in.
                String storedJson = PrefsHelper.getInstance(this).getString("Indonesian", "");
                ArrayList<String> storedWords = getCachedTranslations("Indonesian");
                Log.e("CONVERT", new Gson().toJson(storedWords));
                Log.e("CONVERT", storedJson);

                if (storedWords != null && !storedJson.equalsIgnoreCase("") && storedWords.size() == categories.size()) {
                    Log.e("CONVERT", "ELSE BOTH  CONDITION NOT CHECK NOT CONVERT");

                    for (int j = 0; j < categories.size(); j++) {
                        CategoryModel categoryModel = categories.get(j);
                        String translatedWord = storedWords.get(j);
                        categoryModel.setName(translatedWord);
                    }
                    adapter = new CategoryAdapter(this, categories);
                    recyclerView.setAdapter(adapter);
                    return;
                } else {
                    Log.e("CONVERT", "IF BETH CONDITION CHECK CONVERT");

                    runOnUiThread(new IndonesianTranslateTask(this, translator, position));


                }
            } else if (selectedLangauge.equalsIgnoreCase("ko")) {

                // Same steps as the Hindi branch, with the stored list under Korean.
                String storedJson = PrefsHelper.getInstance(this).getString("Korean", "");
                ArrayList<String> storedWords = getCachedTranslations("Korean");
                Log.e("CONVERT", new Gson().toJson(storedWords));
                Log.e("CONVERT", storedJson);

                if (storedWords != null && !storedJson.equalsIgnoreCase("") && storedWords.size() == categories.size()) {
                    Log.e("CONVERT", "ELSE BOTH  CONDITION NOT CHECK NOT CONVERT");

                    for (int j = 0; j < categories.size(); j++) {
                        CategoryModel categoryModel = categories.get(j);
                        String translatedWord = storedWords.get(j);
                        categoryModel.setName(translatedWord);
                    }
                    adapter = new CategoryAdapter(this, categories);
                    recyclerView.setAdapter(adapter);
                    return;
                } else {
                    Log.e("CONVERT", "IF BETH CONDITION CHECK CONVERT");

                    runOnUiThread(new KoreanTranslateTask(this, translator, position));


                }
            }

            // Translates one name from English into the selected language, while a name is left
            // at position. Stored translations returned above, so nothing is translated then.
            if (position < categories.size()) {
                translator.execute(new String[]{categories.get(position).getName(),
                        "en", PrefsHelper.getInstance(this).getString("select_language",
                        "en")});
            }

        } else {
            // English shows names as they are. A fresh adapter is set on each pass and the last
            // one stays; with no categories, no adapter is set.
            for (int loop = 0; loop < categories.size(); loop++) {
                Log.e("NAMESSs", categories.get(loop).getName());
                adapter = new CategoryAdapter(this, categories);
                recyclerView.setAdapter(adapter);
            }
        }

    }

    /**
     * Works out the photo path and opens MainCameraAct with it. A Uri in the result is resolved
     * through MediaStore; if there is none, or it resolves to no path, the EXTRA_OUTPUT file from
     * openCamera is used, for example .../cache/CAMERA_IMAGE.jpg, which gives TYPE jpg. A
     * cancelled capture is only logged.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Uri uri = null;
            String imagePath = "";
            if (result.getData() != null) {
                Intent intent = result.getData();
                uri = intent.getData();
                if (uri != null) {
                    Log.e("URIII", uri.toString());
                    imagePath = getPathFromUri(uri);

                    Log.e("URIII", imagePath);
                }
            }

            if (imagePath == null || imagePath.isEmpty()) {
                imagePath = cameraImageFile.getAbsolutePath();
                Log.e("TAG", "HomeActivity->takePictureLauncher-> imagePath null");
            }

            Log.e("TAG", "HomeActivity->takePictureLauncher-> imagePath not null");
            String imgType = getFileExtension(imagePath);
            Intent intent = new Intent(APICategoryAct.this, MainCameraAct.class);
            intent.putExtra("ImagePath", imagePath);
            intent.putExtra("TYPE", imgType);
            intent.putExtra("IsFrom", "NOT");
            startActivity(intent);
        } else if (result.getResultCode()==RESULT_CANCELED){
            Log.e("TAG", "HomeActivity->takePictureLauncher-> RESULT_CANCELED ");
        }else {
            Log.e("TAG", "HomeActivity->takePictureLauncher-> else ");
        }
    }

    /**
     * Returns the text after the last dot, even when that dot sits in a directory name. For
     * example, a.b.jpg gives jpg, a path with no dot such as photo comes back whole, and null
     * gives an empty string.
     */
    private String getFileExtension(String path) {
        String ext;
        if (path != null) {
            String[] type = path.split("\\.");
            ext = type[type.length - 1];
        } else {
            ext = "";
        }
        return ext;
    }

    /**
     * Queries the content resolver for the DATA column of the first row. It returns null when
     * there is no cursor, no row, or any exception, such as a provider without that column. The
     * cursor is closed in every case.
     */
    private String getPathFromUri(Uri contentUri) {
        String result = null;
        String[] proj = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;

        try {
            cursor = getContentResolver().query(contentUri, proj, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                result = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Log.e("ApiCategoryAct", "getPathFromUri --> " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * From API 33 images are requested as READ_MEDIA_IMAGES, before that as external storage read
     * and write; CAMERA in both. The rationale step continues straight to the request, and the
     * first denial opens app settings.
     */
    public void requestAppPermissions() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Continuing the token makes Dexter go straight on to the system dialog
                    // without showing any explanation.
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                    if (!multiplePermissionsReport.areAllPermissionsGranted()) {

                        openAppSettings();
                    }

                }
            }).check();
        } else {
            // Below API 33, storage access is split into read and write permissions, and all three
            // listed must be granted to avoid the settings page.
            Dexter.withContext(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

                    if (!multiplePermissionsReport.areAllPermissionsGranted()) {

                        openAppSettings();
                    }
                }
            }).check();
        }

    }

    /**
     * Builds a FileProvider Uri for the cache file and passes it as EXTRA_OUTPUT, so the camera
     * app writes the photo there. The authority string must match the provider declared in the
     * manifest, or getUriForFile throws. The camera opens only if some activity resolves the
     * intent; otherwise the tap does nothing.
     */
    public void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The path is the same cache file every time, so each capture reuses one file.
        cameraImageFile = new File(getCacheDir(), "CAMERA_IMAGE.jpg");
        Log.e("TAG","HomeActivity-> openCamera-> currentPhotoPath-> " +cameraImageFile.getAbsolutePath());
        Uri photoURI = FileProvider.getUriForFile(this, "com.bit.aidrawsketch.aidrawing.provider", cameraImageFile);
        Log.e("PHOTO_URI", photoURI.toString());
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);


        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            cameraLauncher.launch(takePictureIntent);
        }
    }
    /**
     * Parses the JSON array stored under key into a list of strings. Gson returns null for the
     * empty default, so a missing entry gives null, which loadCategories checks before using the
     * list.
     */
    public ArrayList<String> getCachedTranslations(String key) {
        Gson gson = new Gson();
        String mainarray = PrefsHelper.getInstance(this).getString(key, "");
        Log.e("ARRAY_GET_PREF", mainarray);

        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(mainarray, type);

    }


}
