/*
 * Runs the home screen: a start button leading to APICategoryAct, plus share, rate, privacy and
 * language entries, a native ad slot and an exit sheet. onCreate clears the splash app-open ad,
 * starts the app-open manager and wires the listeners, and onResume calls loadNativeAd each time
 * the screen returns. Many user actions add one to the interstitialCount kept on MyApplication,
 * and loadNativeAd hands this screen's ad layout and shimmer to MyApplication, so ad state is
 * shared through that singleton. Rating goes through a five-star dialog: five stars lead to the
 * Play in-app review flow, fewer stars lead to an email chooser.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorletia.AdConfig;
import com.dorletia.AdLog;

import java.util.ArrayList;
import java.util.List;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;
import utils.PrefsHelper;
import utils.StarRatingHelper;

public class MainAct extends AppCompatActivity {
    ShimmerFrameLayout shimmerBannerContainer;
    RelativeLayout adViewLayout;
    Button startButton;
    LinearLayout shareLayout, rateUsLayout, privacyLayout, languageLayout;
    /**
     * Public static reference, set to this activity in onCreate.
     */
    public static Activity mainActivity;
    Activity currentActivity;
    /**
     * Rebuilt each time the rate dialog opens, so it always refers to that dialog's five star
     * views.
     */
    StarRatingHelper starRatingController;
    /**
     * Play review manager created in onCreate; requestInAppReview and handleReviewResult both use
     * it, so neither may run before onCreate.
     */
    private ReviewManager rateManager;
    
    /**
     * Back does not call super, so it never closes the screen directly; it bumps the shared
     * interstitialCount and opens the exit sheet, whose Yes button closes the task.
     */
    @Override
    public void onBackPressed() {
        MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
        showExitDialog();
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        
        rateManager = ReviewManagerFactory.create(this);

        shimmerBannerContainer = findViewById(R.id.shimmerContainerBanner);
        adViewLayout = findViewById(R.id.rltAdView);

        MyApplication.getInstance().setTransparentStatusBar(this);
        mainActivity = this;
        currentActivity = this;
        MyApplication.getInstance().fullScreenAdState = "1";

        // Clears the app-open ad left over from the splash before initAppOpenManager runs. The two null
        // checks cover both cases: no splash object, or a splash object with no ad loaded.
        if (MyApplication.getInstance().splashAppOpen != null) {
            if (MyApplication.getInstance().splashAppOpen.ad != null) {
                MyApplication.getInstance().splashAppOpen.ad = null;
            }
        }

        MyApplication.getInstance().initAppOpenManager();

        startButton = findViewById(R.id.btnStart);
        shareLayout = findViewById(R.id.llShare);
        rateUsLayout = findViewById(R.id.llRateUs);
        privacyLayout = findViewById(R.id.llPrivacy);
        languageLayout = findViewById(R.id.llLanguage);

        MyApplication.getInstance().initData();
        // Must follow the findViewById calls above, because each listener is set on those fields
        // and a null one would throw here.
        setupClickListeners();
    }
    
    /**
     * Attaches the five entry listeners: start and language open new screens, share and privacy
     * hand off to other apps through intents, and rate opens the star dialog.
     */
    private void setupClickListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
                // MainAct is not finished here, unlike the language entry below, which calls
                // finish after starting LanguageActivity.
                startActivity(new Intent(MainAct.this, APICategoryAct.class));
            }
        });
        
        languageLayout.setOnClickListener(view -> {
            Intent intent = new Intent(MainAct.this, LanguageActivity.class);
            startActivity(intent);
            finish();
        });
        
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from building or starting the share chooser are caught and dropped;
                // the counter update sits inside the same try.
                try {
                    MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n\n");
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch (Exception ignored) {
                }
            }
        });
        
        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRateUsDialog();
            }
        });
        
        privacyLayout.setOnClickListener(view -> {
            // Only ActivityNotFoundException is caught, which covers the case where no app handles
            // ACTION_VIEW for the URL, and a toast is shown instead.
            try {
                MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/policy"));
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        "No application available to handle this action",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume_", "onResume");
        // Runs on every resume, not only the first, so the ad slot is refilled or rechecked each
        // time the screen returns.
        loadNativeAd();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    /**
     * Fills the home ad slot in one of three ways. A native ad preloaded on MyApplication is moved
     * into adViewLayout and consumed. With none ready, the layout and shimmer are stored on
     * MyApplication and loadHomeNativeAd is called. When the config value is "off" or there is no
     * network, both views go INVISIBLE and keep their space. Any exception in these steps is
     * caught and dropped.
     */
    private void loadNativeAd() {
        try {
            // Only the exact string "off" turns this path off; the fallback passed for the key is
            // "0".
            if (!AdConfig.getInstance(this).getString("tag_mediation_of_native_ads_for_home_screen", "0").equals("off") && MyApplication.getInstance().isNetworkConnected()) {
                MyApplication.getInstance().homeLayout = adViewLayout;
                MyApplication.getInstance().catShimmer = shimmerBannerContainer;
                if (MyApplication.getInstance() != null && MyApplication.getInstance().homeNativeAd != null) {
                    Log.e("LOAD_NATIVE", "IFF");
                    View nativeView = MyApplication.getInstance().homeNativeAd.getAdView();
                    if (adViewLayout != null && nativeView != null) {
                        // The view swap is posted 100 ms later on the main looper; nativeView is
                        // captured by the Runnable, so it is the view fetched now even if
                        // homeNativeAd changes meanwhile.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adViewLayout.setVisibility(View.VISIBLE);
                                shimmerBannerContainer.setVisibility(View.GONE);
                                // A view can have only one parent, and addView throws if it still
                                // has one, so the view is first detached from wherever it was
                                // shown before.
                                if (nativeView.getParent() != null) {
                                    AdLog.logDebug("LanguageActivity", "ad View Set");
                                    ((ViewGroup) nativeView.getParent()).removeView(nativeView);
                                }
                                AdLog.logDebug("LanguageActivity", "ad View Set one");
                                adViewLayout.removeAllViews();
                                adViewLayout.addView(nativeView);
                                // Clearing the cached ad means the next resume takes the else
                                // branch and asks MyApplication for a fresh one, unless
                                // MyApplication has set a new one by then.
                                MyApplication.getInstance().homeNativeAd = null;
                            }
                        }, 100);
                    } else {
                        AdLog.logDebug("LanguageActivity", "ad View Not Set");
                        // With no ad view to show, the slot is set to GONE so it takes no space,
                        // unlike the INVISIBLE case below.
                        adViewLayout.setVisibility(View.GONE);
                    }
                } else {
                    MyApplication.getInstance().homeLayout = adViewLayout;
                    MyApplication.getInstance().catShimmer = shimmerBannerContainer;
                    MyApplication.getInstance().loadHomeNativeAd();
                    AdLog.logDebug("LanguageActivity", "ad View Not Set 1");
                    Log.e("LOAD_NATIVE", "ELSE");
                }
            } else {
                Log.e("LOAD_NATIVE_HOME", AdConfig.getInstance(this).getString("tag_mediation_of_native_ads_for_home_screen", "0"));
                shimmerBannerContainer.setVisibility(View.INVISIBLE);
                adViewLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ignored) {
        }
    }
    
    /**
     * Shows a bottom sheet asking whether to leave: Yes closes every activity of this task through
     * finishAffinity, and No only dismisses. The null checks let the sheet still show if the
     * layout lacks either button.
     */
    public void showExitDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        dialog.setContentView(R.layout.exit_dialog);
        final Button yesBtn = dialog.findViewById(R.id.btnYes);
        final Button btnNo = dialog.findViewById(R.id.btnNo);
        if (yesBtn != null) {
            yesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
                    dialog.dismiss();
                    finishAffinity();
                }
            });
        }
        if (btnNo != null) {
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyApplication.getInstance().interstitialCount = MyApplication.getInstance().interstitialCount + 1;
                    dialog.dismiss();
                }
            });
        }
        
        dialog.show();
    }
    
    /**
     * Asks Play for review info; handleReviewResult runs when the request completes, whatever the
     * outcome, and does nothing if the request failed.
     */
    public void requestInAppReview() {
        rateManager.requestReviewFlow().addOnCompleteListener(this::handleReviewResult);
    }
    
    private void handleReviewResult(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            
            // RATE_SUCCESS marks that the in-app flow was launched once. The first successful
            // request launches the review sheet and sets the flag; every later one opens the store
            // page instead.
            PrefsHelper prefs = PrefsHelper.getInstance(this);
            boolean rateInit = prefs.getBoolean("RATE_SUCCESS", false);
            if (rateInit) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (Exception e) {
                    startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
                }
            } else {
                
                // The flag is saved before launching, so it stays true even if the review sheet
                // never appears.
                prefs.putBoolean("RATE_SUCCESS", true);
                
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = rateManager.launchReviewFlow(this, reviewInfo);
                
                // logRatingResult only writes logs once the launched flow completes; it changes no
                // state.
                flow.addOnCompleteListener(result -> logRatingResult(flow, reviewInfo, result));
                
                // A second review request is made here, with listeners that only log its success
                // or failure.
                rateManager.requestReviewFlow()
                        .addOnCompleteListener(new RatingSuccessListener(this))
                        .addOnFailureListener(new RatingFailureListener(this));
            }
        }
    }
    
    /**
     * Logs the launch task's result, the ReviewInfo's describeContents value and the object form
     * of a fresh requestReviewFlow task, so each call to this method starts one more request.
     */
    private void logRatingResult(Task<?> task, ReviewInfo reviewInfo, Task<?> result) {
        Log.e("RATIING__1", String.valueOf(task.getResult()));
        Log.e("RATIING__2", String.valueOf(reviewInfo.describeContents()));
        Log.e("RATIING__3", String.valueOf(rateManager.requestReviewFlow()));
    }
    
    private Intent buildStoreIntent(String baseUrl) {
        Intent intent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(String.format("%s?id=%s", baseUrl, getPackageName()))
        );
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }
    
    /**
     * Builds the five-star rating dialog each time it is called. A tapped star sets selectedRating
     * from 1 to 5 and passes the matching index, 0 to 4, to starRatingController. The emoji and
     * texts switch between a low-score set for 1 to 3 stars and a thank-you set for 4 and 5.
     */
    private void showRateUsDialog() {
        // Each dialog starts with no star picked.
        selectedRating = 0;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rate_us);
        // The dialog is not cancelable, so back presses and outside taps do not close it; only
        // Submit or Later do.
        dialog.setCancelable(false);
        final Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        final TextView txtLater = dialog.findViewById(R.id.txtLater);
        final TextView txtTiltle = dialog.findViewById(R.id.txtTiltle);
        final TextView txtsubTitle = dialog.findViewById(R.id.txtsubTitle);
        final EditText ed_feedback = dialog.findViewById(R.id.ed_feedback);
        final ImageView ivOneStar = dialog.findViewById(R.id.ivOneStar);
        final ImageView ivTwoStar = dialog.findViewById(R.id.ivTwoStar);
        final ImageView ivThreeStar = dialog.findViewById(R.id.ivThreeStar);
        final ImageView ivFourStar = dialog.findViewById(R.id.ivFourStar);
        final ImageView ivFiveStar = dialog.findViewById(R.id.ivFiveStar);
        final ImageView imgEmoji = dialog.findViewById(R.id.imgEmoji);
        
        // Stars are added in order from one to five, which matches the indexes 0 to 4 that the
        // click handlers pass to selectStar.
        List<ImageView> list = new ArrayList<>();
        list.add(ivOneStar);
        list.add(ivTwoStar);
        list.add(ivThreeStar);
        list.add(ivFourStar);
        list.add(ivFiveStar);
        
        starRatingController = new StarRatingHelper();
        starRatingController.setStars(list);
        
        ivOneStar.setOnClickListener(v -> {
            selectedRating = 1;
            imgEmoji.setImageResource(R.drawable.rating_1_png);
            txtTiltle.setText(R.string.oh_no);
            txtsubTitle.setText(R.string.please_give_us_some_feedback);
            if (starRatingController != null) {
                starRatingController.selectStar(0);
            }
            
        });
        
        ivTwoStar.setOnClickListener(v -> {
            selectedRating = 2;
            imgEmoji.setImageResource(R.drawable.rating_2_png);
            txtsubTitle.setText(R.string.please_give_us_some_feedback);
            txtTiltle.setText(R.string.oh_no);
            
            if (starRatingController != null) {
                starRatingController.selectStar(1);
            }
        });
        
        ivThreeStar.setOnClickListener(v -> {
            selectedRating = 3;
            imgEmoji.setImageResource(R.drawable.rating_3_png);
            txtTiltle.setText(R.string.oh_no);
            txtsubTitle.setText(R.string.please_give_us_some_feedback);
            
            if (starRatingController != null) {
                starRatingController.selectStar(2);
            }
        });
        
        ivFourStar.setOnClickListener(v -> {
            selectedRating = 4;
            
            imgEmoji.setImageResource(R.drawable.rating_4_png);
            txtTiltle.setText(R.string.we_like_you_to);
            txtsubTitle.setText(R.string.thanks_for_your_feedback);
            
            if (starRatingController != null) {
                starRatingController.selectStar(3);
            }
        });
        
        ivFiveStar.setOnClickListener(v -> {
            selectedRating = 5;
            imgEmoji.setImageResource(R.drawable.rating_5_png);
            txtTiltle.setText(R.string.we_like_you_to);
            txtsubTitle.setText(R.string.thanks_for_your_feedback);
            
            if (starRatingController != null) {
                starRatingController.selectStar(4);
            }
        });
        
        // Submit branches on selectedRating: 0 shows a toast, 5 starts the in-app review, and 1 to
        // 4 open an email chooser. The dialog is dismissed in every branch, including 0, so the
        // user has to reopen it to pick a star.
        btnSubmit.setOnClickListener(v -> {
            
            AdLog.logError("RATTt", String.valueOf(starRatingController.rating));
            if (selectedRating == 0) {
                Toast.makeText(MainAct.this, "Please Select Rating", Toast.LENGTH_SHORT).show();
            } else if (selectedRating == 5) {
                requestInAppReview();
            } else {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                String[] recipients = new String[]{"support@app.example"};
                String appName = getString(R.string.app_name);
                String feedback = ed_feedback.getText().toString();
                String body = "App Name : " + appName + "\n" + "Rate Star : " + selectedRating + "\n" + "Feedback : " + feedback;
                // ACTION_SEND carries the recipient, subject and body, while the mailto
                // ACTION_SENDTO selector limits the chooser to apps that handle mailto. For 3
                // stars and the feedback "slow", the body has three lines: App Name : <app name>,
                // Rate Star : 3, Feedback : slow.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
                emailIntent.setSelector(intent);
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
            dialog.dismiss();
        });
        
        txtLater.setOnClickListener(v -> dialog.dismiss());
        if (dialog.getWindow() != null) {
            // A transparent window background means only the layout's own background shows,
            // without the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }
    
    /**
     * Star count picked in the open rate dialog: 0 for none, otherwise 1 to 5; it is reset to 0
     * whenever the dialog is built.
     */
    int selectedRating = 0;
}
