/*
 * Application object that every screen reaches through getInstance() to share state and run the
 * app's ad and media flows. onCreate stores the instance, loads stored ad unit ids into fields,
 * starts the SDKs and begins an asynchronous Remote Config fetch; when the fetch succeeds, its
 * values are copied into AdConfig and the ids are reloaded. Each native ad loader is created once
 * per field, and when it loads it moves its view into whichever layout a screen has already
 * assigned to the matching field. Interstitials work in pairs: a load method builds a mediator
 * whose close callback navigates, and a show method waits behind a dialog before showing that
 * mediator. loadImageFolders groups MediaStore images by bucket into the map the selection lists
 * draw from.
 */
package com.bit.aidrawsketch.aidrawing;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bit.aidrawsketch.aidrawing.activity.APICategoryAct;
import com.bit.aidrawsketch.aidrawing.activity.CategoryLevelActivity;
import com.bit.aidrawsketch.aidrawing.activity.CustomGalleryAct;
import com.bit.aidrawsketch.aidrawing.activity.LanguageActivity;
import com.bit.aidrawsketch.aidrawing.activity.MainAct;
import com.bit.aidrawsketch.aidrawing.activity.MainCameraAct;
import com.bit.aidrawsketch.aidrawing.activity.SeeAllAct;
import com.bit.aidrawsketch.aidrawing.activity.SplashScreenAct;
import com.bit.aidrawsketch.aidrawing.activity.WebBrowserActivity;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dorletia.AdConfig;
import com.dorletia.AdDataManager;
import com.dorletia.AdLog;
import com.dorletia.AdWaitingDialog;
import com.dorletia.AppOpenManager;
import com.dorletia.AppOpenManagerSplash;

import components.ComponentLoader;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import ads.mediation.InterstitialCallback;
import ads.mediation.InterstitialMediator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import locale.LocaleHelper;

import model.CategoryModel;
import model.ImageFolder;

import nativeads.NativeAdCallback;
import nativeads.NativeAdLoader;

import picker.PhotoPicker;

import startup.StartupInitializer;

import utils.PrefsHelper;
import util.TranslateAsyncTask;
import util.TranslationListener;

/**
 * Activities read and write most of these fields directly, with no accessor in between. Nothing in
 * the class synchronizes them, so each value is whatever the last writer left.
 */
public class MyApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate. Every getInstance() call made before that returns null.
     */
    private static MyApplication instance;
    /**
     * Stays empty until loadImageFolders finds an image under the camera path or a caller uses
     * setSelectedFolderId.
     */
    private String mSelectedFolderId = "";
    /**
     * Bucket ids in the order the cursor first meets them, each kept only once because of the
     * contains check in loadImageFolders. The field is null until the first loadImageFolders call,
     * so getImageFolderIds returns null before then.
     */
    private ArrayList<String> mImageFolderIds;
    /**
     * Maps a MediaStore bucket id to the images in that bucket. The field is null before
     * loadImageFolders and again after clearAllData.
     */
    public HashMap<String, ArrayList<ImageFolder>> mImageFoldersMap;
    /**
     * Set in onCreate. logEvent creates it on first use if that step threw.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Returns the object stored by onCreate, so anything that calls this before the application is
     * created gets null.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * The two branches do different things. On API 30 and above it switches the status bar to dark
     * icons. Below that it instead sets immersive sticky mode with a hidden navigation bar, and
     * the status bar icons stay as they were.
     */
    public static void setLightStatusBar(@NonNull Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The decor view's insets controller can be null while the view is not attached to a
            // window. In that case the call changes nothing.
            WindowInsetsController insetsController = activity.getWindow().getDecorView().getWindowInsetsController();
            if (insetsController != null) {
                // The first argument is the new value and the second is the mask, so only the
                // light-status-bar bit changes and other appearance bits stay as they were.
                insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
            }
        } else {
            // setSystemUiVisibility replaces the whole flag set, so any flags set earlier, such as
            // the layout flags from setTransparentStatusBar, are dropped here.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            );
        }
    }

    /**
     * Reports whether the system has any active network at all, without checking whether it is
     * connected. isNetworkConnected below applies the stricter isConnected test as well.
     */
    public static boolean hasNetwork(Context context) {
        ConnectivityManager connectivityManager = null;
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connectivityManager.getActiveNetworkInfo() != null;
    }


    public static String imageBaseUrl = "null";
    public static String defaultVersion = "24";
    /**
     * Written from applyRemoteConfig.
     */
    public static String bannerSessionLimit;
    public static boolean bannerAdsOn;
    /**
     * Read from AdConfig at the end of applyRemoteConfig. The value stays null until a Remote
     * Config fetch has succeeded during this run.
     */
    public static String bannerLoadMode;
    public static String bannerMediation;
    public static Bitmap cropBitmap;
    /**
     * The images the user has picked, shared by every screen. Index i here matches index i in
     * cropPaths. addImage and removeImageAt also adjust each image's selectionCount, so change the
     * list through them.
     */
    public static final ArrayList<ImageFolder> selectedImages = new ArrayList<>();
    /**
     * Replaced in onCreate by the app's external files directory. loadImageFolders builds its
     * WhatsApp and Xender paths from whatever this holds when it runs.
     */
    public static File storageDir = new File("/storage/emulated/0/Android/data/com.example.app/files");
    /**
     * Kept index-aligned with selectedImages. removeImageAt removes the same position from both
     * lists.
     */
    public static ArrayList<Object> cropPaths = new ArrayList<>();
    public static String thumbBaseUrl = "";
    public static String categoryImageBaseUrl = "";
    public static int maxImageCount = 9;
    /**
     * loadImageFolders sets this bucket id from image paths under DCIM/Camera. It stays null when
     * no such image was scanned.
     */
    public static String cameraFolderId = null;
    /**
     * Set by loadImageFolders from paths containing the WhatsApp Images folder under storageDir.
     */
    public static String whatsAppFolderId = null;
    /**
     * Set by loadImageFolders from paths containing the Xender image folder under storageDir.
     */
    public static String xenderFolderId = null;
    /**
     * Set by loadImageFolders when a bucket's display name contains "Screenshot".
     */
    public static String screenshotFolderId = null;
    public static String galleryFolderId = null;
    public static String albumFolderId = null;
    /**
     * The image the camera screen should open. showGalleryAdThenOpen, the gallery ad's close
     * callback and openScreen case 3 all pass it as the "ImagePath" extra.
     */
    public String imagePath = "";
    public MainCameraAct cameraActivity;
    /**
     * "0" while a full-screen ad is on screen, "1" once it is gone.
     */
    public String fullScreenAdState;
    public String cameraImagePath;
    public CustomGalleryAct customGalleryAct;
    public SplashScreenAct splashScreenAct;
    public APICategoryAct apiCategoryAct;
    public WebBrowserActivity webBrowserAct;
    /**
     * openScreen case 10 passes arrayListJson, categoryLevel and folderName to SeeAllAct. Callers
     * set them before asking for screen code 10.
     */
    public String arrayListJson;
    public String categoryLevel;
    public String folderName;
    /**
     * openScreen case 5 reads this list at selectedCategoryIndex. It must be non-null and long
     * enough when that screen code is chosen.
     */
    public ArrayList<CategoryModel> categoryList;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Overwritten in applyRemoteConfig from the category-screen native tag, with 2 used when that
     * tag is not an integer.
     */
    private int mediationCount = 3;
    /**
     * Set in onCreate before the first loadAdIds, whose non-debug branch reads from it.
     */
    AdConfig adConfig;
    /**
     * Every interstitial close callback in this class resets this to 0.
     */
    public int interstitialCount;
    public int firstLaunchCount;
    public int secondLaunchCount;
    /**
     * Written only by checkAdTimer, which also returns it.
     */
    public boolean timerExpired = false;
    public boolean appStarted = false;
    public int maxSelectionCount = Integer.MAX_VALUE;
    /**
     * The ad unit id fields from here down are all filled by loadAdIds. Loaders and mediators read
     * them when they are built, so an id that changes later only affects objects created after
     * that.
     */
    public String splashOpenAdId;
    public String allIntersitialAdId;
    public String nativePlacementId;
    public String bannerPlacementId;
    public String letsGoNativeAdId;
    public String homeNativeAdId;
    public String bannerAllAdId;
    public String categoryIntersitialAdId;
    public String chooseImageIntersitialAdId;
    public String backIntersitialAdId;
    public String appOpenResumeAdId;
    public String onboardingFirstAdId;
    public String onboardingSecondAdId;
    public String onboardingThirdAdId;
    public String languageSecondNativeAdId;
    public String languageNativeAdId;
    public String highFloorLanguageTwoAdId;
    public String highFloorLanguageAdId;
    //-------------------nativeads-----------------------
    public NativeAdLoader homeNativeAd;
    public NativeAdLoader infoNativeAd;
    public NativeAdLoader onboardingNativeAd;
    public NativeAdLoader introSecondNativeAd;
    public NativeAdLoader introThirdNativeAd;

    /**
     * The shimmer and layout fields are assigned by screens. The native ad callbacks hide the
     * shimmer and place the ad view only if the layout is already set when the ad arrives.
     */
    public ShimmerFrameLayout onboardingShimmerOne;
    public ShimmerFrameLayout introSecondShimmer;
    public ShimmerFrameLayout introThirdShimmer;
    public RelativeLayout introSecondLayout = null;
    public RelativeLayout introThirdLayout = null;
    public RelativeLayout introLayoutExtra = null;
    public NativeAdLoader highFloorLangSelectAd;
    public NativeAdLoader langTwoNativeAd;
    /**
     * True once loadLangTwoNativeAd's ad has loaded. Each new call to that method resets it to
     * false.
     */
    public boolean langTwoLoaded;
    public NativeAdLoader langNativeAd;
    /**
     * True once a language-screen native ad has loaded, from either loadLangHighFloorAd or
     * loadLangNativeAd. Both methods reset it when they start.
     */
    public boolean languageSelected;
    public AppOpenManager appOpen;
    public AppOpenManagerSplash splashAppOpen;
    public RelativeLayout onboardingLayoutOne = null;
    public RelativeLayout infoLayout = null;
    public RelativeLayout homeLayout = null;
    public RelativeLayout langLayout = null;
    public RelativeLayout langTwoLayout = null;
    public ShimmerFrameLayout homeShimmer = null;
    public ShimmerFrameLayout infoShimmer = null;
    public ShimmerFrameLayout catShimmer = null;
    public ShimmerFrameLayout langShimmer = null;
    public ShimmerFrameLayout langTwoShimmer = null;
    public TextView langStatusText = null;
    /**
     * The screen the gallery interstitial returns from. showGalleryAdThenOpen stores it, and the
     * gallery ad's close callback starts MainCameraAct from it and finishes it.
     */
    AppCompatActivity galleryActivity;
    /**
     * Stored by showBackAdThenFinish. The back interstitial's close callback finishes it.
     */
    AppCompatActivity backActivity;
    public NativeAdLoader highFloorLangAd;
    /**
     * Each mediator is set to null in its close callback. Its load method returns early while the
     * old mediator still reports an available ad, and otherwise builds a new one.
     */
    public InterstitialMediator galleryInterstitial;
    public InterstitialMediator catInterstitial;
    public InterstitialMediator catImageInterstitial;
    public InterstitialMediator backInterstitial;
    public boolean adShowing = false;
    public boolean adLoading = false;
    public boolean adClicked = false;
    public boolean adClosed = false;
    /**
     * Set when the splash banner was clicked, so the splash's timed redirect holds back.
     */
    public boolean isSplashBannerClicked = false;
    /**
     * Set while the splash app-open ad shows; its close moves the splash on instead.
     */
    public boolean blockSplashRedirect = false;
    /**
     * Set while the category screen has sent the user to the system camera.
     */
    public boolean adFlag = false;
    public boolean isCameraOpen = false;
    /**
     * Set while the tracing screen has the camera or picker open, so coming back shows no
     * app-open ad.
     */
    public boolean isCameraLaunched = false;
    /**
     * A preview screen to close when a gallery picture is chosen; null when there is none.
     */
    public Activity previewActivity;
    /**
     * Set in showCategoryAdThenOpen from isAdAvailable. It picks how long the waiting dialog stays
     * before the ad is shown.
     */
    private boolean catImageAdLoaded;
    private boolean catAdLoaded;
    /**
     * Shared by all three show methods, so a newer dialog replaces the reference to an older one
     * still pending.
     */
    AdWaitingDialog adWaitingDialog;
    CountDownTimer mCountDownTimer = null;

    /**
     * Each result is "-1" until its ad answers, then "0" on failure or "1" on success.
     * loadLangHighFloorAd writes highFloorLangSelectResult, loadLangTwoHighFloorAd writes
     * highFloorLangTwoResult, loadLangNativeAd writes langResult, and loadLangTwoNativeAd writes
     * highFloorLangResult.
     */
    public String highFloorLangTwoResult = "-1";
    public String highFloorLangResult = "-1";
    public String highFloorLangSelectResult = "-1";
    public String langResult = "-1";

    /**
     * Keeps selectedImages and cropPaths index-aligned by removing the same position from both.
     * The removed image's selectionCount goes down by one, undoing addImage. An index out of range
     * for selectedImages ends in the caught exception, and cropPaths is then left untouched.
     */
    public void removeImageAt(int position) {
        try {
            if (position <= selectedImages.size()) {
                selectedImages.remove(position).selectionCount--;
                AdLog.logError("@@_@@", "Size of Og : " + selectedImages.size());
            }
            if (cropPaths != null && cropPaths.size() > 0) {
                // cropPaths may be shorter than selectedImages. An index past its end leaves it
                // unchanged.
                if (position < cropPaths.size()) {
                    cropPaths.remove(position);
                    AdLog.logError("@@_@@", "Size of mCropPathMap : " + cropPaths.size());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the bucket in the folder map. For an unknown id, or before any scan, it returns a
     * new empty list that is not stored, so adding to that list does not change the map.
     */
    public ArrayList<ImageFolder> getCategoryImages(String categoryId) {
        ArrayList<ImageFolder> categories = getImageFolders().get(categoryId);
        if (categories == null) {
            categories = new ArrayList<>();
        }
        return categories;
    }

    public String getSelectedFolderId() {
        return this.mSelectedFolderId;
    }

    public void setSelectedFolderId(String folderId) {
        this.mSelectedFolderId = folderId;
    }

    /**
     * Returns the shared static list itself, not a copy. Changes made by the caller are seen by
     * every screen and bypass the selectionCount bookkeeping.
     */
    public ArrayList<ImageFolder> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Lets the activity draw under a fully transparent status bar and hides the navigation bar in
     * sticky immersive mode.
     */
    public void setTransparentStatusBar(Activity currentActivity) {
        Window window = currentActivity.getWindow();
        // setStatusBarColor only takes effect when the window is not translucent and draws its own
        // system bar backgrounds, so these two flag changes must come before the color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        try {
            // LAYOUT_STABLE and LAYOUT_FULLSCREEN let content extend under the status bar.
            // HIDE_NAVIGATION with IMMERSIVE_STICKY hides the navigation bar until the user
            // swipes.
            currentActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public void initAppOpenManager() {
        // Passes the stored instance, so this must run after onCreate. Each call replaces the
        // previous manager.
        appOpen = new AppOpenManager(instance);
    }

    public void initSplashAppOpenManager(Activity activity) {
        // Builds a new splash manager for the given activity each time, replacing any earlier one.
        splashAppOpen = new AppOpenManagerSplash(getInstance(), activity);
    }

    /**
     * Loads the house ads: the stored ones, or a fresh copy from the server when they are old.
     */
    public void initData() {
        new AdDataManager(this, true);
    }

    /**
     * Starts the ad SDKs.
     */
    public void initAds() {
        // The completion callback only logs. Nothing here waits for initialization before ads are
        // requested.
        MobileAds.initialize(this, status -> AdLog.logDebug("MyApplication", "Ads initialized"));
        AudienceNetworkAds.initialize(this);
    }

    /**
     * Starts loading the three onboarding ads, so they are ready after the language screen.
     */
    public void preloadAds() {
        // The loader methods do nothing for a field that is already set, so calling this again
        // after these ads have started loading has no effect.
        loadOnboardingNativeAd();
        loadIntroSecondNativeAd();
        loadIntroThirdNativeAd();
    }

    /**
     * True only when there is an active network and it reports itself connected. A missing
     * service, no active network, or a connecting network all give false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean connected = false;
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Sends the user on from the splash. A stored is_first of "1" goes straight to MainAct.
     * Otherwise, for example on a fresh install where the default "0" is read, the info native ad
     * starts loading early and LanguageActivity opens. Either way the calling activity finishes.
     */
    public void openStartScreen(Activity activity) {
        Log.e("ISFIRST", AdConfig.getInstance(activity).getString("is_first", "0"));
        if (AdConfig.getInstance(activity).getString("is_first", "0").equalsIgnoreCase("1")) {
            // startActivity is called on the application context, not the activity, so
            // FLAG_ACTIVITY_NEW_TASK is needed for the start to be allowed.
            startActivity(new Intent(activity, MainAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            activity.finish();
        } else {
            getInstance().loadInfoNativeAd();
            startActivity(new Intent(activity, LanguageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            activity.finish();
        }
    }

    /**
     * Switches the Audience Network SDK to test mode only when AdLog debugging is on. onCreate
     * wraps the call in a try, so a failure here does not stop startup.
     */
    public void applyAdTestMode() {
        boolean testMode = AdLog.debugEnabled;
        if (testMode) {
            AdInternalSettings.setTestMode(testMode);
            AdSettings.setTestAdType(AdSettings.TestAdType.valueOf(AdSettings.TestAdType.DEFAULT.getAdTypeString()));
        }
    }


    /**
     * The order matters. instance is set first because later steps reach fields through
     * getInstance(). adConfig is set before loadAdIds, which reads from it, so stored ids are in
     * the fields before the remote fetch finishes. The fetch runs asynchronously, and its success
     * path calls loadAdIds again with the new values.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appStarted = true;
        adConfig = AdConfig.getInstance(this);
        // Installs a VM policy built with no detections enabled, which replaces the VM policy that
        // was in force.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        loadAdIds();
        // Starts the process in English. The translated target language is chosen per request in
        // translateText.
        LocaleHelper.setLocale(this, "en");
        // Sets the first ad-timer stamp to now, so checkAdTimer returns false for the first 30
        // seconds after launch.
        lastAdTimeMillis = String.valueOf(System.currentTimeMillis());
        try {
            applyAdTestMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            StartupInitializer.initialize(this);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // The completion listener runs whether or not new values were activated. Only a successful
        // task goes on to applyRemoteConfig, so after a failed fetch AdConfig keeps the values
        // stored on an earlier run.
        remoteConfig
                .fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        AdLog.logDebug("RemoteConfige", "Config params updated: ");
                        if (task.isSuccessful()) {
                            // getResult is true when newly fetched values were activated. It is
                            // false when the active config was already current, yet
                            // applyRemoteConfig still runs and rewrites AdConfig from the active
                            // values.
                            boolean updated = task.getResult();
                            AdLog.logDebug("RemoteConfige", "Config params updated: " + updated);
                            applyRemoteConfig();
                        }
                    }
                });
        try {
            // getExternalFilesDir can return null when shared storage is not available, and
            // storageDir then holds null.
            storageDir = getExternalFilesDir(null);
        } catch (Exception e) {

        }

        ComponentLoader.load(getApplicationContext());
    }

    /**
     * Copies each Remote Config value into AdConfig so other code, and later launches before their
     * own fetch completes, read the latest values. One key is renamed on the way: the remote
     * tag_banner_ad_for_see_all_screen is stored as tag_banner_ad_for_all_screen. The two
     * high-floor language ids that loadAdIds reads are not among the keys copied here.
     */
    public void applyRemoteConfig() {
        try {
            AdLog.logDebug("RemoteConfigu", "tag_splash_onoff : " + remoteConfig.getString("tag_mediation_of_intersial_ads_for_spalsh_screen"));
            adConfig.putString("tag_mediation_of_intersial_ads_for_spalsh_screen", remoteConfig.getString("tag_mediation_of_intersial_ads_for_spalsh_screen"));
            adConfig.putString("tag_mediation_of_native_ads_for_onbording_screen", remoteConfig.getString("tag_mediation_of_native_ads_for_onbording_screen"));
            adConfig.putString("tag_mediation_of_intersial_ads_for_all_screen", remoteConfig.getString("tag_mediation_of_intersial_ads_for_all_screen"));
            adConfig.putString("tag_mediation_of_native_ads_for_category_screen", remoteConfig.getString("tag_mediation_of_native_ads_for_category_screen"));
            adConfig.putString("tag_mediation_of_native_ads_for_home_screen", remoteConfig.getString("tag_mediation_of_native_ads_for_home_screen"));
            adConfig.putString("tag_mediation_of_native_ads_for_camera_screen", remoteConfig.getString("tag_mediation_of_native_ads_for_camera_screen"));
            adConfig.putString("tag_native_for_which_mediation_group", remoteConfig.getString("tag_native_for_which_mediation_group"));
            // tag_spash_time must be an integer string. Otherwise the stored wait stays.
            try {
                adConfig.putInt("tag_spash_time", Integer.parseInt(remoteConfig.getString("tag_spash_time")));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            adConfig.putString("tag_native_ad_for_languge_screen", remoteConfig.getString("tag_native_ad_for_languge_screen"));
            adConfig.putString("tag_banner_ad_for_all_screen", remoteConfig.getString("tag_banner_ad_for_see_all_screen"));
            adConfig.putString("tag_app_open_ad_for_all", remoteConfig.getString("tag_app_open_ad_for_all"));
            adConfig.putString("tag_app_open_ad_splash_id", remoteConfig.getString("tag_app_open_ad_splash_id"));
            adConfig.putString("tag_intersial_ad_for_all_id", remoteConfig.getString("tag_intersial_ad_for_all_id"));
            adConfig.putString("tag_native_lets_go_id", remoteConfig.getString("tag_native_lets_go_id"));
            adConfig.putString("tag_native_native_home_id", remoteConfig.getString("tag_native_native_home_id"));
            adConfig.putString("tag_banner_for_all_id", remoteConfig.getString("tag_banner_for_all_id"));
            adConfig.putString("tag_intersial_ad_for_cat_id", remoteConfig.getString("tag_intersial_ad_for_cat_id"));
            adConfig.putString("tag_intersial_ad_for_choose_image_id", remoteConfig.getString("tag_intersial_ad_for_choose_image_id"));
            adConfig.putString("tag_intersial_ad_back_id", remoteConfig.getString("tag_intersial_ad_back_id"));
            adConfig.putString("tag_app_open_resume_id", remoteConfig.getString("tag_app_open_resume_id"));
            adConfig.putString("tag_onboarding_screen_id", remoteConfig.getString("tag_onboarding_screen_id"));
            adConfig.putString("tag_onboarding_screen_second_id", remoteConfig.getString("tag_onboarding_screen_second_id"));
            adConfig.putString("tag_onboarding_screen_third_id", remoteConfig.getString("tag_onboarding_screen_third_id"));
            adConfig.putString("tag_native_language_second_id", remoteConfig.getString("tag_native_language_second_id"));
            adConfig.putString("tag_native_language_id", remoteConfig.getString("tag_native_language_id"));
            adConfig.putString("tag_native_ad_for_info_screen", remoteConfig.getString("tag_native_ad_for_info_screen"));
            adConfig.putString("tag_native_ad_for_info_screen", remoteConfig.getString("tag_native_ad_for_info_screen"));
            adConfig.putString("tag_splash_banner_action", remoteConfig.getString("tag_splash_banner_action"));
            adConfig.putString("tag_mediation_of_int_ads_for_all_screen", remoteConfig.getString("tag_mediation_of_int_ads_for_all_screen"));

            try {
                // An integer string such as "3" gives 3. Anything else, for example "off" or an
                // empty value, takes the catch branch and gives 2.
                mediationCount = Integer.parseInt(remoteConfig.getString("tag_mediation_of_native_ads_for_category_screen"));
            } catch (NumberFormatException e) {
                mediationCount = 2;
            }
            Log.d("RemoteConfigu", "tag_splash_waiting_time : " + remoteConfig.getString("ad_mob_interstitial_id"));
            Log.d("RemoteConfigu", "second : " + allIntersitialAdId);
            nativePlacementId = "YOUR_PLACEMENT_ID";
            bannerPlacementId = "YOUR_PLACEMENT_ID";
        } catch (Exception e) {
            // Any failure while copying is rethrown unchecked instead of being logged. Because
            // this runs inside the fetch's completion listener, the exception leaves that
            // listener.
            throw new RuntimeException(e);
        }
        try {
            String bannerSession = "off";
            bannerSessionLimit = bannerSession;
            AdLog.logDebug("BannerAds", "Banner Session : " + bannerSession);
            if (!bannerSession.equalsIgnoreCase("off")) {
                int session = Integer.parseInt(AdConfig.getInstance(this).getString("tag_session_banner_ads", "0"));
                int remoteSession = Integer.parseInt(bannerSession);
                if (session < remoteSession) {
                    AdConfig.getInstance(this).putString("tag_session_banner_ads", String.valueOf(session + 1));
                    bannerAdsOn = false;
                } else {
                    if (session > remoteSession) {
                        AdConfig.getInstance(this).putString("tag_session_banner_ads", String.valueOf(remoteSession));
                    }
                    bannerAdsOn = true;
                }
            } else {
                bannerAdsOn = false;
            }
        } catch (NumberFormatException e) {
            throw new RuntimeException(e);
        }

        // Both keys are read with defaults and are not among those written above, so they hold
        // whatever AdConfig already had, or "0" and "2" by default.
        bannerLoadMode = AdConfig.getInstance(this).getString("tag_beely_story_admob_banner_single_or_screen_wise_load", "0");
        bannerMediation = AdConfig.getInstance(this).getString("tag_beely_story_single_banner_mediation", "2");
        // Runs again so the ad unit id fields pick up the values just stored. Loaders and
        // mediators that already exist keep the ids they were built with.
        loadAdIds();
    }


    /**
     * With AdLog debugging on, every id field gets the fixed value written below. Otherwise each
     * id comes from AdConfig under its tag, falling back to the default given when the tag has
     * never been stored. onCreate calls this before any fetch, and applyRemoteConfig calls it
     * again after storing fresh values.
     */
    public void loadAdIds() {
        if (AdLog.debugEnabled) {
            splashOpenAdId = "ca-app-pub-3940256099942544/9257395921";
            allIntersitialAdId = "ca-app-pub-3940256099942544/1033173712";
            nativePlacementId = "YOUR_PLACEMENT_ID";
            bannerPlacementId = "YOUR_PLACEMENT_ID";
            letsGoNativeAdId = "ca-app-pub-3940256099942544/2247696110";
            homeNativeAdId = "ca-app-pub-3940256099942544/2247696110";
            bannerAllAdId = "ca-app-pub-3940256099942544/9214589741";
            categoryIntersitialAdId = "ca-app-pub-3940256099942544/1033173712";
            chooseImageIntersitialAdId = "ca-app-pub-3940256099942544/1033173712";
            backIntersitialAdId = "ca-app-pub-3940256099942544/1033173712";
            appOpenResumeAdId = "ca-app-pub-3940256099942544/9257395921";
            onboardingFirstAdId = "ca-app-pub-3940256099942544/2247696110";
            onboardingSecondAdId = "ca-app-pub-3940256099942544/2247696110";
            onboardingThirdAdId = "ca-app-pub-3940256099942544/2247696110";
            languageSecondNativeAdId = "ca-app-pub-3940256099942544/2247696110";
            languageNativeAdId = "ca-app-pub-3940256099942544/2247696110";
            highFloorLanguageTwoAdId = "ca-app-pub-3940256099942544/2247696110";
            highFloorLanguageAdId = "ca-app-pub-3940256099942544/2247696110";
        } else {
            nativePlacementId = "YOUR_PLACEMENT_ID";
            bannerPlacementId = "YOUR_PLACEMENT_ID";
            splashOpenAdId = adConfig.getString("tag_app_open_ad_splash_id", "YOUR_SPLASH_APP_OPEN_AD_UNIT_ID");
            appOpenResumeAdId = adConfig.getString("tag_app_open_resume_id", "YOUR_RESUME_APP_OPEN_AD_UNIT_ID");
            bannerAllAdId = adConfig.getString("tag_banner_for_all_id", "YOUR_BANNER_AD_UNIT_ID");
            backIntersitialAdId = adConfig.getString("tag_intersial_ad_back_id", "YOUR_BACK_INTERSTITIAL_AD_UNIT_ID");
            allIntersitialAdId = adConfig.getString("tag_intersial_ad_for_all_id", "YOUR_ALL_INTERSTITIAL_AD_UNIT_ID");
            categoryIntersitialAdId = adConfig.getString("tag_intersial_ad_for_cat_id", "YOUR_CATEGORY_INTERSTITIAL_AD_UNIT_ID");
            chooseImageIntersitialAdId = adConfig.getString("tag_intersial_ad_for_choose_image_id", "YOUR_CHOOSE_IMAGE_INTERSTITIAL_AD_UNIT_ID");
            homeNativeAdId = adConfig.getString("tag_native_native_home_id", "YOUR_HOME_NATIVE_AD_UNIT_ID");
            highFloorLanguageAdId = adConfig.getString("tag_native_language_high_floor_id", "YOUR_LANGUAGE_HIGH_FLOOR_NATIVE_AD_UNIT_ID");
            highFloorLanguageTwoAdId = adConfig.getString("tag_native_language_high_floor_id_two", "YOUR_LANGUAGE_HIGH_FLOOR_TWO_NATIVE_AD_UNIT_ID");
            languageNativeAdId = adConfig.getString("tag_native_language_id", "YOUR_LANGUAGE_NATIVE_AD_UNIT_ID");
            languageSecondNativeAdId = adConfig.getString("tag_native_language_second_id", "YOUR_LANGUAGE_SECOND_NATIVE_AD_UNIT_ID");
            letsGoNativeAdId = adConfig.getString("tag_native_lets_go_id", "YOUR_LETS_GO_NATIVE_AD_UNIT_ID");
            onboardingFirstAdId = adConfig.getString("tag_onboarding_screen_id", "YOUR_ONBOARDING_NATIVE_AD_UNIT_ID");
            onboardingSecondAdId = adConfig.getString("tag_onboarding_screen_second_id", "YOUR_ONBOARDING_SECOND_NATIVE_AD_UNIT_ID");
            onboardingThirdAdId = adConfig.getString("tag_onboarding_screen_third_id", "YOUR_ONBOARDING_THIRD_NATIVE_AD_UNIT_ID");
        }
    }

    /**
     * Removes from the last index down so each removeImageAt call lowers that image's
     * selectionCount. Going backwards keeps the remaining indices valid as both lists shrink. For
     * 3 images it removes positions 2, 1 and 0. The final clear calls then empty cropPaths even
     * where it was longer than selectedImages.
     */
    public void clearImages() {
        int size = selectedImages.size() - 1;
        while (size >= 0) {
            removeImageAt(size);
            size--;
        }
        selectedImages.clear();
        MyApplication.cropPaths.clear();
    }


    @Override
    public void attachBaseContext(Context base) {
        // super runs first so the base context exists before MultiDex.install receives the
        // application.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }


    /**
     * If analytics was not created in onCreate, it is created here before the event is sent. Any
     * exception from either step is printed and the event is dropped.
     */
    public void logEvent(String eventName, Bundle bundle) {
        try {
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics.logEvent(eventName, bundle);
            } else {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
                mFirebaseAnalytics.logEvent(eventName, bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A home-screen mediation tag of "off" hides the category shimmer and the home layout and
     * loads nothing. Any other value builds the home loader if none exists yet. A failed load only
     * logs and leaves homeNativeAd set, so later calls do not retry.
     */
    public void loadHomeNativeAd() {
        AdLog.logDebug("VideoEditingModel", "LoadNativeAdForNotificationDialog ==> " + AdConfig.getInstance(this).getString("tag_mediation_of_native_ads_for_home_screen", "0"));
        if (AdConfig.getInstance(this).getString("tag_mediation_of_native_ads_for_home_screen", "0").equals("off")) {
            if (catShimmer != null)
                catShimmer.setVisibility(View.GONE);
            if (homeLayout != null)
                homeLayout.setVisibility(View.GONE);
        } else {
            AdLog.logDebug("VideoEditingModel", "LoadNativeAdForNotificationDialog ");
            try {
                if (homeNativeAd == null) {
                    homeNativeAd = new NativeAdLoader(MyApplication.this, 2, getInstance().homeNativeAdId, getInstance().nativePlacementId, getInstance().homeNativeAdId, new NativeAdCallback() {
                        @Override
                        public void onAdFailed(String error) {
                            AdLog.logDebug("NativeTemplete", "nativeAdFailedToLoad");
                        }

                        @Override
                        public void onAdLoaded(String adId) {
                            AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully");
                            AdLog.logDebug("LoadNativeAdForLanguage", "nativeAdLoadedSuccessfully nativeAdsObjForHomeTheme");
                            try {
                                if (homeLayout != null) {
                                    catShimmer.setVisibility(View.GONE);
                                    homeLayout.setVisibility(View.VISIBLE);

                                    if (getInstance().homeNativeAd != null) {
                                        View nextNativeAdView = getInstance().homeNativeAd.getAdView();

                                        if (homeLayout != null && nextNativeAdView != null) {
                                            homeLayout.setVisibility(View.VISIBLE);

                                            // A View can have only one parent, and addView throws
                                            // if the view is still attached elsewhere, so it is
                                            // detached first when an earlier screen held it.
                                            if (nextNativeAdView.getParent() != null) {
                                                AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set");
                                                ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                            }
                                            AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set one");
                                            homeLayout.removeAllViews();
                                            homeLayout.addView(nextNativeAdView);
                                            // Cleared after the view is placed, so the next
                                            // loadHomeNativeAd call requests a fresh ad instead of
                                            // reusing this one.
                                            getInstance().homeNativeAd = null;
                                        } else {
                                            AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set");

                                            homeLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set 1");
                                        catShimmer.setVisibility(View.GONE);
                                        homeLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LoadNativeAdForLanguage", "Load But Container Null Found 1");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked(String adId) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A stored "off" for the info-screen tag skips loading entirely. Unlike the home ad,
     * infoNativeAd is kept after its view is placed, so later calls find it set, build nothing,
     * and reuse the same ad.
     */
    public void loadInfoNativeAd() {
        if (AdConfig.getInstance(this).getString("tag_native_ad_for_info_screen", "0").equals("off")) {
        } else {
            AdLog.logDebug("VideoEditingModel", "LoadNativeAdForNotificationDialog ");
            try {
                if (infoNativeAd == null) {
                    infoNativeAd = new NativeAdLoader(MyApplication.this, 2, getInstance().letsGoNativeAdId, getInstance().nativePlacementId, getInstance().letsGoNativeAdId, new NativeAdCallback() {
                        @Override
                        public void onAdFailed(String error) {
                            AdLog.logDebug("NativeTemplete", "nativeAdFailedToLoad");
                            // Calls the loader method again after a failure. That call builds a
                            // new loader only if infoNativeAd is null at that moment.
                            loadInfoNativeAd();
                        }

                        @Override
                        public void onAdLoaded(String adId) {
                            AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully");
                            AdLog.logDebug("LoadNativeAdForLanguage", "nativeAdLoadedSuccessfully nativeAdsObjForHomeTheme");
                            try {
                                if (infoLayout != null) {
                                    infoShimmer.setVisibility(View.GONE);
                                    infoLayout.setVisibility(View.VISIBLE);

                                    if (getInstance().infoNativeAd != null) {
                                        View nextNativeAdView = getInstance().infoNativeAd.getAdView();

                                        if (infoLayout != null && nextNativeAdView != null) {
                                            infoLayout.setVisibility(View.VISIBLE);

                                            if (nextNativeAdView.getParent() != null) {
                                                AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set");
                                                ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                            }
                                            AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set one");
                                            infoLayout.removeAllViews();
                                            infoLayout.addView(nextNativeAdView);
                                        } else {
                                            AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set");

                                            infoLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set 1");
                                        infoShimmer.setVisibility(View.GONE);
                                        infoLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LoadNativeAdForLanguage", "Load But Container Null Found 1");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked(String adId) {
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the high-floor language ad first. On failure it records "0" and falls back to
     * loadLangNativeAd. On success it records "1" and places the view in langLayout. Both outcomes
     * also start the first onboarding ad, so its preload begins once the language ad has answered.
     */
    public void loadLangHighFloorAd() {
        languageSelected = false;
        String adId = highFloorLanguageAdId;

        AdLog.logDebug("LangNativeAd", "LoadHighFloorNativeVideoLangSelect ");

        try {
            if (highFloorLangSelectAd == null) {
                highFloorLangSelectAd = new NativeAdLoader(MyApplication.this, 0, adId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        getInstance().loadOnboardingNativeAd();
                        languageSelected = false;
                        AdLog.logDebug("LangNativeAd", "High Floor Native onAdFailedToLoad for lang Selection");
                        highFloorLangSelectResult = "0";
                        getInstance().loadLangNativeAd();
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        highFloorLangSelectResult = "1";
                        getInstance().loadOnboardingNativeAd();
                        languageSelected = true;
                        AdLog.logDebug("LangNativeAd", "High Floor Lang Native nativeAdLoadedSuccessfully");
                        // The analytics event name is the loaded ad id with home_big_v97 appended,
                        // and the bundle is empty.
                        getInstance().logEvent(adId + "home_big_v97", new Bundle());
                        try {

                            if (langLayout != null) {
                                // Goes through getInstance().langShimmer, which is the same field
                                // as langShimmer on this object.
                                getInstance().langShimmer.setVisibility(View.GONE);
                                langLayout.setVisibility(View.VISIBLE);

                                if (getInstance().highFloorLangSelectAd != null) {
                                    View nextNativeAdView = getInstance().highFloorLangSelectAd.getAdView();

                                    if (langLayout != null && nextNativeAdView != null) {
                                        langLayout.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LangNativeAd", "ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LangNativeAd", "ad View Set one");
                                        langLayout.removeAllViews();
                                        langLayout.addView(nextNativeAdView);
                                    } else {
                                        AdLog.logDebug("LangNativeAd", "ad View Not Set");
                                        langLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LangNativeAd", "ad View Not Set 1");
                                }
                            } else {
                                AdLog.logDebug("LangNativeAd", "High Floor Lang Native Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the second language screen. On failure it records "0" and falls back to
     * loadLangTwoNativeAd, without starting the onboarding ad. On success it records "1", starts
     * the onboarding ad, and places the view in langTwoLayout. Once highFloorLangAd is set, later
     * calls only log.
     */
    public void loadLangTwoHighFloorAd() {
        String adId = highFloorLanguageTwoAdId;
        AdLog.logDebug("LangNativeAd", "LoadHighFloorNativeVideoLangSelect Two");
        try {
            if (highFloorLangAd == null) {
                highFloorLangAd = new NativeAdLoader(MyApplication.this, 0, adId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        AdLog.logDebug("LangNativeAd", "High Floor Native onAdFailedToLoad for lang Two Selection");
                        highFloorLangTwoResult = "0";
                        getInstance().loadLangTwoNativeAd();
                        AdLog.logDebug("LangNativeAd", "nativeAdFailedToLoad For High Floor Lang Two Native ");

                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        highFloorLangTwoResult = "1";
                        getInstance().loadOnboardingNativeAd();
                        AdLog.logDebug("LangNativeAd", "High Floor Lang Two Native nativeAdLoadedSuccessfully");
                        getInstance().logEvent(adId + "home_big_v97", new Bundle());
                        try {
                            if (langTwoLayout != null) {
                                langTwoShimmer.setVisibility(View.GONE);
                                langTwoLayout.setVisibility(View.VISIBLE);

                                if (getInstance().highFloorLangAd != null) {
                                    View nextNativeAdView = getInstance().highFloorLangAd.getAdView();

                                    if (langTwoLayout != null && nextNativeAdView != null) {
                                        langTwoLayout.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LangNativeAd", "ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LangNativeAd", "ad View Set one");
                                        langTwoLayout.removeAllViews();
                                        langTwoLayout.addView(nextNativeAdView);
                                    } else {
                                        AdLog.logDebug("LangNativeAd", "ad View Not Set");
                                        langTwoLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LangNativeAd", "ad View Not Set 1");
                                }
                            } else {
                                AdLog.logDebug("LangNativeAd", "High Floor Lang Two Native Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            } else {
                AdLog.logDebug("LangNativeAd", "LoadHighFloorNativeVideoLangSelect Two call But Laready Initilize");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Preloads the gallery interstitial. It returns at once when AdConfig reports no network, or
     * when an existing mediator already has an ad ready. Otherwise it reads the shared
     * interstitial mediation tag. "off" loads nothing. Any other value replaces the mediator, for
     * example "1" gives mode 1, and a non-integer such as "abc" gives mode 0.
     */
    public void loadGalleryInterstitial() {
        String tag_mediation_of_int_ads_for_all_screen = "0";

        if (!AdConfig.getInstance(this).isNetworkAvailable(this, false)) {
            AdLog.logDebug("FullScreen_Inter", "===No Internet Connection===");
            return;
        }

        if (galleryInterstitial != null) {
            if (galleryInterstitial.isAdAvailable()) {
                AdLog.logDebug("FullScreen_Inter", "Ad Available For Gallery");
                return;
            }
            AdLog.logDebug("FullScreen_Inter", "Ad Not Available For Gallery");
        } else {
            AdLog.logDebug("FullScreen_Inter", "Ads Object Null For Gallery");
        }

        try {
            tag_mediation_of_int_ads_for_all_screen = AdConfig.getInstance(this).getString("tag_mediation_of_int_ads_for_all_screen", "0");
        } catch (Exception ignored) {
        }

        AdLog.logDebug("FullScreen_Inter", "Gallery Load Int Call MyApp : " + tag_mediation_of_int_ads_for_all_screen);

        if (!tag_mediation_of_int_ads_for_all_screen.equalsIgnoreCase("off")) {
            AdLog.logDebug("FullScreen_Inter", "Gallery tag_on_off_home_theme_click :   if " + tag_mediation_of_int_ads_for_all_screen);

            int mediationMode = 0;
            try {
                mediationMode = Integer.parseInt(tag_mediation_of_int_ads_for_all_screen);
            } catch (NumberFormatException ignored) {
            }

            try {
                // The close callback needs galleryActivity, which showGalleryAdThenOpen stores
                // before it shows this ad.
                galleryInterstitial = new InterstitialMediator(this, getInstance().allIntersitialAdId, getInstance().bannerPlacementId, mediationMode, new InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        getInstance().interstitialCount = 0; // Reset interstitial count
                        // Cleared so the next loadGalleryInterstitial call builds a new mediator
                        // instead of finding this used one.
                        galleryInterstitial = null;
                        Intent intent = new Intent(galleryActivity, MainCameraAct.class);
                        Log.e("ImagePath_MY_APP", imagePath);
                        intent.putExtra("ImagePath", getInstance().imagePath);
                        intent.putExtra("TYPE", "");
                        intent.putExtra("IsFrom", "NOT");
                        galleryActivity.startActivity(intent);
                        galleryActivity.finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same preload rules as loadGalleryInterstitial, using the category ad unit. Closing the ad
     * continues to pendingScreen.
     */
    public void loadCategoryInterstitial() {
        String tag_mediation_of_int_ads_for_all_screen = "0";

        AdLog.logDebug("FullScreen_Inter", "Load Cat Inter Call");

        if (!AdConfig.getInstance(this).isNetworkAvailable(this, false)) {
            AdLog.logDebug("FullScreen_Inter", "===No Internet Connection===");
            return;
        }

        if (catInterstitial != null) {
            if (catInterstitial.isAdAvailable()) {
                AdLog.logDebug("FullScreen_Inter", "Ad Available For Cat Inter");
                return;
            } else {
                AdLog.logDebug("FullScreen_Inter", "Ad Not Available For Cat Inter");
            }
        } else {
            AdLog.logDebug("FullScreen_Inter", "Ads Object Null For Cat Inter");
        }

        try {
            tag_mediation_of_int_ads_for_all_screen = AdConfig.getInstance(this).getString("tag_mediation_of_int_ads_for_all_screen", "0");
        } catch (Exception ignored) {
        }

        AdLog.logDebug("FullScreen_Inter", "Cat Inter Load Int Call MyApp : " + tag_mediation_of_int_ads_for_all_screen);

        if (!tag_mediation_of_int_ads_for_all_screen.equalsIgnoreCase("off")) {
            AdLog.logDebug("FullScreen_Inter", "Cat Inter tag_on_off_home_theme_click :   if " + tag_mediation_of_int_ads_for_all_screen);

            int mediationSource = 0;
            try {
                mediationSource = Integer.parseInt(tag_mediation_of_int_ads_for_all_screen);
            } catch (NumberFormatException ignored) {
            }

            // Reset before the new mediator is built.
            catAdLoaded = false;
            try {
                catInterstitial = new InterstitialMediator(this, getInstance().categoryIntersitialAdId, getInstance().bannerPlacementId, mediationSource, new InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        AdLog.logDebug("FullScreen_Inter", "Cat Inter Closed");
                        getInstance().interstitialCount = 0; // Reset interstitial count
                        catInterstitial = null;
                        // Continues to whichever screen code the latest showCategoryAdThenOpen
                        // stored, not one captured when this mediator was built.
                        openScreen(pendingScreen);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Same preload rules as loadGalleryInterstitial, using the choose-image ad unit.
     * showCategoryAdThenOpen is the method that shows this mediator. openScreen clears the field
     * and calls this again, so each category navigation starts a fresh preload.
     */
    public void loadCategoryImageInterstitial() {
        String tag_mediation_of_int_ads_for_all_screen = "0";

        Log.d("FullScreen_Inter", "Cat Image Inter Load call : ");

        if (!AdConfig.getInstance(this).isNetworkAvailable(this, false)) {
            AdLog.logDebug("FullScreen_Inter", "===Cat Image Inter  No Internet Connection===");
            return;
        }

        if (catImageInterstitial != null) {
            if (catImageInterstitial.isAdAvailable()) {
                AdLog.logDebug("FullScreen_Inter", "Ad Available For Cat Image Inter ");
                return;
            } else {
                AdLog.logDebug("FullScreen_Inter", "Ad Not Available For Cat Image Inter ");
            }
        } else {
            AdLog.logDebug("FullScreen_Inter", "Ads Object Null For Cat Image Inter ");
        }

        try {
            tag_mediation_of_int_ads_for_all_screen = AdConfig.getInstance(this).getString("tag_mediation_of_int_ads_for_all_screen", "0");
        } catch (Exception ignored) {
        }

        AdLog.logDebug("FullScreen_Inter", "Cat Image Inter Load Int Call MyApp : " + tag_mediation_of_int_ads_for_all_screen);

        if (!tag_mediation_of_int_ads_for_all_screen.equalsIgnoreCase("off")) {
            AdLog.logDebug("FullScreen_Inter", "Cat Image Inter tag_on_off_home_theme_click :   if " + tag_mediation_of_int_ads_for_all_screen);

            int mediationSource = 0;
            try {
                mediationSource = Integer.parseInt(tag_mediation_of_int_ads_for_all_screen);
            } catch (NumberFormatException ignored) {
            }

            catImageAdLoaded = false;
            try {
                catImageInterstitial = new InterstitialMediator(this, getInstance().chooseImageIntersitialAdId, getInstance().bannerPlacementId, mediationSource, new InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        AdLog.logDebug("FullScreen_Inter", "Cat Image Inter adIntClose : ");
                        getInstance().interstitialCount = 0; // Reset interstitial count
                        catImageInterstitial = null;
                        // Sends the user on to the screen code that showCategoryAdThenOpen stored
                        // before showing this ad.
                        openScreen(pendingScreen);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Preloads the back interstitial. It skips when there is no network or when an existing
     * mediator has an ad ready. Unlike the other interstitials it ignores the mediation tag and
     * always builds with mode 0 and an empty placement id.
     */
    public void loadBackToPreviewInterstitial() {
        if (!AdConfig.getInstance(this).isNetworkAvailable(this, false)) {
            AdLog.logDebug("FullScreen_Inter", "===BackToPreview No Internet Connection===");
            return;
        }

        if (backInterstitial != null) {
            if (backInterstitial.isAdAvailable()) {
                AdLog.logDebug("FullScreen_Inter", "Ad Available For BackToPreview");
                return;
            }

            AdLog.logDebug("FullScreen_Inter", "Ad Not Available For BackToPreview");
        } else {
            AdLog.logDebug("FullScreen_Inter", "Ads Object Null For BackToPreview");
        }

        backInterstitial = new InterstitialMediator(this, getInstance().backIntersitialAdId, "", 0, new InterstitialCallback() {
            @Override
            public void onAdClosed() {
                AdLog.logDebug("FullScreen_Inter", "adIntClose BackToPreview");
                backInterstitial = null;
                getInstance().interstitialCount = 0; // Reset interstitial count
                // Finishes the screen stored by showBackAdThenFinish. The user only leaves that
                // screen once the ad closes.
                backActivity.finish();
            }
        });
    }


    /**
     * Builds the first onboarding ad loader once. A failure only logs and leaves the field set, so
     * there is no retry. When the ad loads, its view goes into onboardingLayoutOne if a screen has
     * assigned it. If not, the loaded ad stays in onboardingNativeAd.
     */
    public void loadOnboardingNativeAd() {
        AdLog.logDebug("VideoEditingModel", "LoadNativeAdForNotificationDialog ");
        try {
            if (onboardingNativeAd == null) {
                onboardingNativeAd = new NativeAdLoader(MyApplication.this, 0, onboardingFirstAdId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        AdLog.logDebug("NativeTemplete", "nativeAdFailedToLoad For OnBoarding Screen One");

                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully");
                        AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully For Onboarding Screen One");
                        try {

                            if (onboardingLayoutOne != null) {
                                onboardingShimmerOne.setVisibility(View.GONE);
                                onboardingLayoutOne.setVisibility(View.VISIBLE);

                                if (getInstance().onboardingNativeAd != null) {
                                    View nextNativeAdView = getInstance().onboardingNativeAd.getAdView();

                                    if (onboardingLayoutOne != null && nextNativeAdView != null) {
                                        onboardingLayoutOne.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LoadNativeAdForLanguage", "ad View Set one");
                                        onboardingLayoutOne.removeAllViews();
                                        onboardingLayoutOne.addView(nextNativeAdView);
                                    } else {
                                        AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set");
                                        onboardingLayoutOne.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LoadNativeAdForLanguage", "ad View Not Set 1");
                                    onboardingShimmerOne.setVisibility(View.GONE);
                                    onboardingLayoutOne.setVisibility(View.GONE);
                                }
                            } else {
                                AdLog.logDebug("NativeTemplete", "Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the first onboarding ad, using the second onboarding id and
     * introSecondLayout.
     */
    public void loadIntroSecondNativeAd() {
        AdLog.logDebug("VideoEditingModel", "LoadNativeIntroScreenSecond ");
        try {
            if (introSecondNativeAd == null) {
                introSecondNativeAd = new NativeAdLoader(MyApplication.this, 0, onboardingSecondAdId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        AdLog.logDebug("NativeTemplete", "Intro Second nativeAdFailedToLoad");
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        AdLog.logDebug("LoadNativeAdForLanguage", "nativeAdLoadedSuccessfully Intro Second");
                        try {
                            if (introSecondLayout != null) {
                                introSecondShimmer.setVisibility(View.GONE);
                                introSecondLayout.setVisibility(View.VISIBLE);
                                if (getInstance().introSecondNativeAd != null) {
                                    View nextNativeAdView = getInstance().introSecondNativeAd.getAdView();
                                    if (introSecondLayout != null && nextNativeAdView != null) {
                                        introSecondLayout.setVisibility(View.VISIBLE);
                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LoadNativeAdForLanguage", "Intro Second ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LoadNativeAdForLanguage", "Intro Second ad View Set one");
                                        introSecondLayout.removeAllViews();
                                        introSecondLayout.addView(nextNativeAdView);
                                    } else {

                                        AdLog.logDebug("LoadNativeAdForLanguage", "Intro Second ad View Not Set");
                                        introSecondLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LoadNativeAdForLanguage", "Intro Second ad View Not Set 1");
                                    introSecondShimmer.setVisibility(View.GONE);
                                    introSecondLayout.setVisibility(View.GONE);
                                }
                            } else {
                                AdLog.logDebug("LoadNativeAdForLanguage", "Intro Second Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the first onboarding ad, using the third onboarding id and introThirdLayout.
     */
    public void loadIntroThirdNativeAd() {
        AdLog.logDebug("VideoEditingModel", "LoadNativeIntroScreenSecondThird ");
        try {
            if (introThirdNativeAd == null) {
                introThirdNativeAd = new NativeAdLoader(MyApplication.this, 0, onboardingThirdAdId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        AdLog.logDebug("NativeTemplete", "Intro Third nativeAdFailedToLoad");
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        AdLog.logDebug("LoadNativeAdForLanguage", "nativeAdLoadedSuccessfully Intro Third");
                        try {
                            if (introThirdLayout != null) {
                                introThirdShimmer.setVisibility(View.GONE);
                                introThirdLayout.setVisibility(View.VISIBLE);

                                if (getInstance().introThirdNativeAd != null) {
                                    View nextNativeAdView = getInstance().introThirdNativeAd.getAdView();

                                    if (introThirdLayout != null && nextNativeAdView != null) {
                                        introThirdLayout.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LoadNativeAdForLanguage", "Intro Third ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LoadNativeAdForLanguage", "Intro Third ad View Set one");
                                        introThirdLayout.removeAllViews();
                                        introThirdLayout.addView(nextNativeAdView);
                                    } else {

                                        AdLog.logDebug("LoadNativeAdForLanguage", "Intro Third ad View Not Set");
                                        introThirdLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LoadNativeAdForLanguage", "Intro Third ad View Not Set 1");
                                    introThirdShimmer.setVisibility(View.GONE);
                                    introThirdLayout.setVisibility(View.GONE);
                                }
                            } else {
                                AdLog.logDebug("LoadNativeAdForLanguage", "Intro Third Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standard language-screen ad, and the fallback when loadLangHighFloorAd fails. It records
     * langResult and languageSelected. Whatever the outcome it starts the onboarding ad, which
     * does nothing if that loader already exists.
     */
    public void loadLangNativeAd() {
        languageSelected = false;
        AdLog.logDebug("LangNativeAd", "LoadNativeAdForNotificationDialog ");
        try {
            if (langNativeAd == null) {
                langNativeAd = new NativeAdLoader(MyApplication.this, 0, languageNativeAdId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        getInstance().loadOnboardingNativeAd();
                        langResult = "0";
                        languageSelected = false;
                        AdLog.logDebug("NativeTemplete", "nativeAdFailedToLoad For Lang Screen___LANHUAGE");
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        getInstance().loadOnboardingNativeAd();
                        langResult = "1";
                        languageSelected = true;
                        AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully_LANHUAGE");
                        AdLog.logDebug("NativeTemplete", "nativeAdLoadedSuccessfully For Lang Screen__LANHUAGE");

                        try {

                            if (langLayout != null) {
                                langShimmer.setVisibility(View.GONE);
                                langLayout.setVisibility(View.VISIBLE);

                                if (getInstance().langNativeAd != null) {
                                    View nextNativeAdView = getInstance().langNativeAd.getAdView();

                                    if (langLayout != null && nextNativeAdView != null) {
                                        langLayout.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LangNativeAd", "ad View Set__LANHUAGE");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LangNativeAd", "ad View Set one__LANHUAGE");
                                        langLayout.removeAllViews();
                                        langLayout.addView(nextNativeAdView);
                                    } else {
                                        AdLog.logDebug("LangNativeAd", "ad View Not Set__LANHUAGE");
                                        langLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LangNativeAd", "ad View Not Set 1__LANHUAGE");
                                    langShimmer.setVisibility(View.GONE);
                                    langLayout.setVisibility(View.GONE);
                                }
                            } else {
                                AdLog.logDebug("LangNativeAd", "Load But Container Null Found 1__LANHUAGE");
                            }
                        } catch (Exception e) {
                            AdLog.logDebug("LangNativeAd", "Load But Container Null Found 1__LANHUAGE_EXX");
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Standard second-language-screen ad, and the fallback when loadLangTwoHighFloorAd fails. Its
     * outcome goes into highFloorLangResult and langTwoLoaded.
     */
    public void loadLangTwoNativeAd() {
        langTwoLoaded = false;
        AdLog.logDebug("LangNativeAd", "LoadNativeAdForNotificationDialog ");
        try {
            if (langTwoNativeAd == null) {
                langTwoNativeAd = new NativeAdLoader(MyApplication.this, 0, languageSecondNativeAdId, "", "", new NativeAdCallback() {
                    @Override
                    public void onAdFailed(String error) {
                        highFloorLangResult = "0";
                        langTwoLoaded = false;
                        AdLog.logDebug("LangNativeAd", "nativeAdFailedToLoad");
                    }

                    @Override
                    public void onAdLoaded(String adId) {
                        highFloorLangResult = "1";
                        langTwoLoaded = true;
                        AdLog.logDebug("LangNativeAd", "nativeAdLoadedSuccessfully");
                        AdLog.logDebug("LangNativeAd", "nativeAdLoadedSuccessfully nativeAdsObjForHomeTheme");
                        try {
                            if (langTwoLayout != null) {
                                langTwoShimmer.setVisibility(View.GONE);
                                langTwoLayout.setVisibility(View.VISIBLE);

                                if (getInstance().langTwoNativeAd != null) {
                                    View nextNativeAdView = getInstance().langTwoNativeAd.getAdView();

                                    if (langTwoLayout != null && nextNativeAdView != null) {
                                        langTwoLayout.setVisibility(View.VISIBLE);

                                        if (nextNativeAdView.getParent() != null) {
                                            AdLog.logDebug("LangNativeAd", "ad View Set");
                                            ((ViewGroup) nextNativeAdView.getParent()).removeView(nextNativeAdView);
                                        }
                                        AdLog.logDebug("LangNativeAd", "ad View Set one");
                                        langTwoLayout.removeAllViews();
                                        langTwoLayout.addView(nextNativeAdView);
                                    } else {
                                        AdLog.logDebug("LangNativeAd", "ad View Not Set");
                                        langTwoLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    AdLog.logDebug("LangNativeAd", "ad View Not Set 1");
                                    langTwoShimmer.setVisibility(View.GONE);
                                    langTwoLayout.setVisibility(View.GONE);
                                }
                            } else {
                                AdLog.logDebug("LangNativeAd", "Load But Container Null Found 1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAdClicked(String adId) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the back interstitial before leaving the screen. With no mediator the activity
     * finishes at once. Otherwise a waiting dialog shows for 1500 ms, then the ad is shown and its
     * close callback finishes the activity. If the mediator has been cleared by then, the activity
     * finishes directly.
     */
    public void showBackAdThenFinish(AppCompatActivity activity) {

        backActivity = activity;
        // Only checks that a mediator exists, not that it has an ad ready. A mediator still
        // loading is shown after the same 1500 ms wait.
        if (backInterstitial != null) {
            try {
                adWaitingDialog = new AdWaitingDialog();
                adWaitingDialog.show(backActivity.getSupportFragmentManager(), "adsWaitingDailog");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The no-argument Handler binds to the calling thread's Looper, so this runs on the
            // thread that called the method.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (adWaitingDialog != null && adWaitingDialog.isVisible()) {
                            adWaitingDialog.dismiss();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdLog.logDebug("FullScreenAd", "Local Song One");
                    if (backInterstitial != null) {
                        AdLog.logDebug("FullScreenAd", "Local Song One ==>   if");
                        backInterstitial.showAd(backActivity);
                    } else {
                        backActivity.finish();
                    }
                }
            }, 1500);
        } else {
            activity.finish();
        }

    }

    /**
     * Same timed flow as showBackAdThenFinish, but every path ends by opening MainCameraAct with
     * imagePath and finishing the calling screen. The ad's close callback does this after the ad,
     * the fallback inside the delay does it when the mediator was cleared, and the else branch
     * does it at once.
     */
    public void showGalleryAdThenOpen(AppCompatActivity activity) {

        galleryActivity = activity;
        if (galleryInterstitial != null) {
            try {
                adWaitingDialog = new AdWaitingDialog();
                adWaitingDialog.show(galleryActivity.getSupportFragmentManager(), "adsWaitingDailog");
            } catch (Exception e) {
                e.printStackTrace();
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        if (adWaitingDialog != null && adWaitingDialog.isVisible()) {
                            adWaitingDialog.dismiss();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AdLog.logDebug("FullScreenAd", "Local Song One");
                    if (galleryInterstitial != null) {
                        AdLog.logDebug("FullScreenAd", "Local Song One ==>   if");
                        galleryInterstitial.showAd(galleryActivity);
                    } else {
                        Intent intent = new Intent(galleryActivity, MainCameraAct.class);
                        intent.putExtra("ImagePath", getInstance().imagePath);
                        intent.putExtra("TYPE", "");
                        intent.putExtra("IsFrom", "NOT");
                        galleryActivity.startActivity(intent);
                        galleryActivity.finish();
                    }
                }
            }, 1500);

        } else {
            Intent intent = new Intent(galleryActivity, MainCameraAct.class);
            Log.e("ImagePath_MY_APP", imagePath);
            intent.putExtra("ImagePath", getInstance().imagePath);
            intent.putExtra("TYPE", "");
            intent.putExtra("IsFrom", "NOT");
            galleryActivity.startActivity(intent);
            galleryActivity.finish();
        }
    }

    /**
     * Screen codes openScreen acts on: 1, 2, 3, 5, 6, 7 and 10. Any other value opens nothing, but
     * openScreen still restarts the choose-image ad preload.
     */
    int pendingScreen;
    /**
     * Index into categoryList used only by screen code 5.
     */
    int selectedCategoryIndex;

    /**
     * Stores screenCode and index first, because the ad's close callback reaches openScreen later
     * with only these fields to go on. activity must be an Activity, or the cast throws before
     * anything is shown. If it is not an AppCompatActivity, the waiting dialog fails inside the
     * try and is skipped, but the delayed show still runs. With "off" or no preloaded ad object,
     * the screen opens at once.
     */
    public void showCategoryAdThenOpen(Context activity, int screenCode, int index) {
        pendingScreen = screenCode;
        selectedCategoryIndex = index;
        String adAll = AdConfig.getInstance(this).getString("tag_mediation_of_int_ads_for_all_screen", "0");
        currentActivity = (Activity) activity;
        if (!adAll.equals("off")) {
            if (catImageInterstitial != null) {
                AdLog.logDebug("FullScreenAd", "IDDDDDDDDDDD :  ==> ");
                try {
                    adWaitingDialog = new AdWaitingDialog();
                    // Not cancelable, so the user cannot dismiss the dialog before the delayed
                    // show runs.
                    adWaitingDialog.setCancelable(false);
                    adWaitingDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "adsWaitingDailog");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                catImageAdLoaded = catImageInterstitial.isAdAvailable();
                // The wait depends on whether the ad is ready. A mediator that already has its ad
                // waits 1500 ms. One still loading gets 3500 ms to finish before showAd is called.
                long waitingTime = catImageAdLoaded ? 1500 : 3500;
                AdLog.logDebug("FullScreen_Inter", catImageAdLoaded ? "Already Leaded so waiting time 1500" : "Already Not Leaded so waiting time 3000");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (adWaitingDialog != null && adWaitingDialog.isVisible()) {
                                adWaitingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AdLog.logDebug("FullScreenAd", "Local Song One");
                        if (catImageInterstitial != null) {
                            AdLog.logDebug("FullScreenAd", "Local Song One ==>   if");
                            // Shows on currentActivity. The ad's close callback then calls
                            // openScreen with pendingScreen.
                            catImageInterstitial.showAd(currentActivity);
                        } else {
                            openScreen(pendingScreen);
                        }
                    }
                }, waitingTime);
            } else {
                AdLog.logDebug("FullScreenAd", "else MMMMMMMM :  ==> ");
                openScreen(pendingScreen);
            }

        } else {
            AdLog.logDebug("FullScreenAd", "else MMMMMMMM :  ==> ");
            openScreen(pendingScreen);
        }
    }

    /**
     * Set by showCategoryAdThenOpen. openScreen starts every screen from it, and only screen code
     * 1 finishes it.
     */
    public Activity currentActivity;

    /**
     * Opens the screen for a stored code from currentActivity. Before that it restarts the
     * choose-image interstitial preload so the next category action has an ad.
     */
    private void openScreen(int screenCode) {

        // Cleared before the reload because loadCategoryImageInterstitial returns early while the
        // old object still reports an available ad.
        catImageInterstitial = null;
        loadCategoryImageInterstitial();
        Log.e("ISTimerAdf", "loadActivity ==>> " + getInstance().timerExpired);
        switch (screenCode) {
            // The category screen replaces the caller, which finishes.
            case 1:
                currentActivity.startActivity(new Intent(currentActivity, APICategoryAct.class));
                currentActivity.finish();
                break;
            case 2:
                // Opens the picker in gallery-only mode from the current screen.
                PhotoPicker.with(currentActivity).galleryOnly().start();
                break;
            case 3:
                // Both branches build the same MainCameraAct intent with imagePath. Only the log
                // tag differs.
                if (currentActivity instanceof SeeAllAct) {
                    Intent intent = new Intent(currentActivity, MainCameraAct.class);
                    Log.e("ImagePath_MY_APP", imagePath);
                    intent.putExtra("ImagePath", imagePath);
                    intent.putExtra("TYPE", "");
                    intent.putExtra("IsFrom", "NOT");
                    currentActivity.startActivity(intent);
                } else {
                    Intent intent = new Intent(currentActivity, MainCameraAct.class);
                    Log.e("ImagePath_APP", imagePath);
                    intent.putExtra("ImagePath", imagePath);
                    intent.putExtra("TYPE", "");
                    intent.putExtra("IsFrom", "NOT");
                    currentActivity.startActivity(intent);
                }
                break;
            case 5:
                Intent intent = new Intent(currentActivity, CategoryLevelActivity.class);
                // Serializes the chosen category's items to JSON with Gson for the next screen. A
                // null categoryList or an index out of range throws here, and this method does not
                // catch it.
                intent.putExtra("themeModelArrayListJson", new Gson().toJson(categoryList.get(selectedCategoryIndex).getItems()));
                intent.putExtra("clickedCategoryName", categoryList.get(selectedCategoryIndex).getName());
                currentActivity.startActivity(intent);
                break;
            case 6:
                // Camera-only picker that saves into the DCIM folder under the app's external
                // files directory.
                PhotoPicker.with(currentActivity).cameraOnly()
                        .saveDir(currentActivity.getExternalFilesDir(Environment.DIRECTORY_DCIM))
                        .start(103);
                break;
            case 7:
                // Starts the gallery interstitial preload before the gallery opens, so
                // showGalleryAdThenOpen can find a mediator when a picture is chosen.
                loadGalleryInterstitial();
                Intent intentG = new Intent(currentActivity, CustomGalleryAct.class);
                currentActivity.startActivity(intentG);
                break;
            case 10:
                Intent intentS = new Intent(currentActivity, SeeAllAct.class);
                // Sends the values the caller left in folderName, arrayListJson and categoryLevel.
                intentS.putExtra("folderName", getInstance().folderName);
                intentS.putExtra("arrayListJson", getInstance().arrayListJson);
                intentS.putExtra("categoryLevel", getInstance().categoryLevel);
                currentActivity.startActivity(intentS);
                break;


        }
    }

    /**
     * Appends without checking for duplicates and raises selectionCount. The same file added twice
     * appears twice in the list with a count of 2, and removeImageAt undoes one of those.
     */
    public void addImage(ImageFolder file) {
        selectedImages.add(file);
        AdLog.logError("@@_@@", "Size of Og : " + selectedImages.size());
        file.selectionCount++;
    }


    /**
     * Drops the folder map and empties both selection lists. Unlike clearImages it leaves each
     * image's selectionCount unchanged.
     */
    public void clearAllData() {
        mImageFoldersMap = null;
        getSelectedImages().clear();
        cropPaths.clear();
    }

    /**
     * Translates inputText from English into the language stored under select_language, or into
     * English when none is stored. On success the listener gets the translated text. On error it
     * gets the original input, so callers can fall back to the untranslated text.
     */
    public void translateText(String inputText, Activity currentActivity, TranslationListener listener) {
        TranslateAsyncTask translationTask = new TranslateAsyncTask();


        // runOnUiThread runs the block at once when already on the UI thread, so the listener is
        // attached before execute. From another thread it is only queued.
        currentActivity.runOnUiThread(() -> {
            translationTask.setListener(new TranslateAsyncTask.TranslateListener() {
                @Override
                public void onSuccess(String translatedText) {
                    AdLog.logInfo("allConvertData", translatedText);
                    listener.onTranslated(translatedText);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onError(Exception ex) {
                    AdLog.logInfo("onError", "Translation Error: " + ex);
                    listener.onError(inputText);
                }
            });
        });
        AdLog.logInfo("Input Text", "Input Text: " + inputText);
        translationTask.execute(
                new String[]{
                        inputText,
                        "en",
                        PrefsHelper.getInstance(currentActivity).getString("select_language", "en")
                }
        );
    }

    /**
     * Epoch milliseconds of the last ad-timer reset, stored as a string. onCreate sets it, and
     * checkAdTimer parses it.
     */
    String lastAdTimeMillis;


    /**
     * True only when more than 30 whole seconds have passed since the stamp, and only then is the
     * stamp moved to now. With the stamp at 0 s, a call at 20 s gives false and keeps the stamp.
     * At 31 s it gives true and moves the stamp to 31 s. At 45 s it gives false, since only 14 s
     * have passed. Seconds are truncated, so 30.9 s counts as 30 and gives false.
     */
    public boolean checkAdTimer() {
        long diffInMillis = System.currentTimeMillis() - Long.parseLong(lastAdTimeMillis);
        long diffInSec = TimeUnit.MILLISECONDS.toSeconds(diffInMillis);
        Log.e("ISTimerAdf", "evey30AdLoad diffInSec==>> " + diffInSec);
        if (diffInSec > 30) {
            lastAdTimeMillis = String.valueOf(System.currentTimeMillis());
            this.timerExpired = true;
        } else {
            this.timerExpired = false;
        }

        Log.e("ISTimerAdf", "evey30AdLoad ==>> " + getInstance().timerExpired);

        return timerExpired;
    }

    /**
     * When no scan has run, this returns a new empty map that is not stored. A put into it is
     * lost, which is why loadImageFolders sets mImageFoldersMap before it writes through this
     * getter.
     */
    public HashMap<String, ArrayList<ImageFolder>> getImageFolders() {
        if (mImageFoldersMap != null) return mImageFoldersMap;
        else return new HashMap<>();
    }

    /**
     * Null until loadImageFolders has run once.
     */
    public ArrayList<String> getImageFolderIds() {
        return mImageFolderIds;
    }

    /**
     * Rebuilds the bucket-id list and folder map from MediaStore on each call. Images are read
     * newest path first, and GIFs and rows without a path are skipped. The camera, WhatsApp,
     * Xender and screenshot folder ids are set along the way. Any exception is printed and the
     * scan stops, leaving what was collected so far.
     */
    public void loadImageFolders() {


        try {
            mImageFolderIds = new ArrayList<>();
            mImageFoldersMap = new HashMap<>();

            Uri images;
            Cursor cursor;
            int columnIndexFolderName,
                    columnIndexFolderId;
            ArrayList<ImageFolder> folderImages;
            String dcimPath,
                    folderId,
                    cameraPath,
                    whatsAppPath,
                    xenderPath;

            // Columns to read for each image
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            };
            // From API 29 the external volume's URI is obtained by name. Older versions use the
            // fixed external content URI.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            } else {
                images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            // create the cursor
            try {
                if (getInstance().getImageFolders().size() > 0) {
                    return;
                }
                // Leaves out any image whose path contains /CropTempImg/ and sorts by file path
                // descending.
                cursor = getContentResolver().query(images, projection,

                        MediaStore.Images.Media.DATA + " not like '%/CropTempImg/%'",
                        null, // Selection args (none)
                        MediaStore.Images.Media.DATA + " DESC"); // Sort order

                // get position of BUCKET ID and the FOLDER name
                columnIndexFolderId = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.BUCKET_ID);
                // With DCIM at /storage/emulated/0/DCIM, cameraPath is
                // /storage/emulated/0/DCIM/Camera. A file such as
                // /storage/emulated/0/DCIM/Camera/IMG_1.jpg then matches through contains below.
                dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
                cameraPath = dcimPath + File.separator + "Camera";
                whatsAppPath = MyApplication.storageDir.getAbsolutePath() + File.separator + "WhatsApp" + File.separator + "Media" + File.separator + "WhatsApp Images";
                xenderPath = MyApplication.storageDir.getAbsolutePath() + File.separator + "Xender" + File.separator + "image";

                columnIndexFolderName = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

                AdLog.logInfo("P2V", "Image total count " + cursor.getCount());
                while (cursor.moveToNext()) {

                    // get the _ID
                    long imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    // create URi of the image ID
                    Uri imageUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);

                    ImageFolder imageFolder = new ImageFolder();
                    imageFolder.setUri(imageUri);
                    imageFolder.setThumbnailUri(imageUri);
                    // getting the folderName from columnIndexFolderName
                    String folderName = cursor.getString(columnIndexFolderName);
                    // A missing, empty or literal "null" bucket name is shown as "SDCard Folder"
                    // instead.
                    if (folderName == null || folderName.length() == 0 || folderName.equalsIgnoreCase("null")) {
                        folderName = "SDCard Folder";
                    }

                    String imgName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                    imageFolder.bucketName = folderName + "";

                    AdLog.logInfo("P2V", "Image name  " + imgName);
                    AdLog.logInfo("P2V", "Image folder name  " + folderName + " uri " + imageUri);
                    // The skip happens before the bucket id is recorded, so a bucket holding only
                    // GIFs never appears in the id list or the map.
                    if (imgName == null || imgName.endsWith(".gif")) continue;

                    folderId = cursor.getString(columnIndexFolderId);
                    if (!getInstance().getImageFolderIds().contains(folderId)) {
                        getInstance().getImageFolderIds().add(folderId);
                    }


                    // For a bucket already seen, this returns the stored list, and the image is
                    // appended to that same object. A new list is created only for a bucket's
                    // first image.
                    folderImages = getInstance().getImageFolders().get(folderId);

                    if (folderImages == null) {
                        folderImages = new ArrayList<>();
                    }

                    folderImages.add(imageFolder);

                    // Only the first matching rule applies to a bucket. The image's path tells the
                    // camera, WhatsApp and Xender folders, its bucket name the screenshots. If
                    // several buckets match the same rule, the last one scanned wins. A camera
                    // match also becomes the selected folder.
                    if (imgName.contains(cameraPath)) {
                        MyApplication.cameraFolderId = folderId;
                        getInstance().setSelectedFolderId(folderId);
                    } else if (imgName.contains(whatsAppPath)) {
                        MyApplication.whatsAppFolderId = folderId;
                    } else if (imgName.contains(xenderPath)) {
                        MyApplication.xenderFolderId = folderId;
                    } else if (folderName.contains("Screenshot")) {
                        MyApplication.screenshotFolderId = folderId;
                    }


                    if (folderImages.size() > 0) {
                        // Writes the list back under its bucket id. For a new bucket this stores
                        // it, and for a known one it puts back the same list.
                        getInstance().getImageFolders().put(folderId, folderImages);
                    }

                }

                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
