/*
 * Intro screen. It starts ads, logs an event, shows a native ad when enabled, and its start button
 * records that the first launch is done, opens MainAct and closes itself. showNativeAd either
 * places a native ad view that MyApplication already holds into adViewLayout after a short delay,
 * or hands the layout to the application and asks it to load an ad. While the screen lives, the
 * application holds references to its ad views, and onDestroy clears them.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.bit.aidrawsketch.aidrawing.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dorletia.AdConfig;
import com.dorletia.AdLog;

import app.databinding.InfoBinding;
import utils.PrefsHelper;

public class InfoAct extends AppCompatActivity {
    private InfoBinding binding;
    private ShimmerFrameLayout shimmerLayout;
    private SharedPreferences prefs;

    private void init() {
        // Opens the private preferences file named "point".
        prefs = getSharedPreferences("point", MODE_PRIVATE);
    }

    private void setupStartButton() {
        // The flag is written to both PrefsHelper and AdConfig before leaving, and finish keeps
        // Back from returning to this screen.
        binding.getStartedButton.setOnClickListener(v -> {
            MyApplication.getInstance().logEvent("First_Time_Home_Screen_Load", new Bundle());
            PrefsHelper.getInstance(InfoAct.this).putBoolean("pref_key_first_load", true);
            AdConfig.getInstance(InfoAct.this).putString("is_first", "1");
            startActivity(new Intent(InfoAct.this, MainAct.class));
            finish();
        });
    }

    private void showNativeAd() {
        try {
            // With the default "0", the ad is shown unless the stored value is exactly "off".
            String nativeAdSwitch = AdConfig.getInstance(this).getString("tag_native_ad_for_info_screen", "0");
            if (nativeAdSwitch.equals("off") || !MyApplication.getInstance().isNetworkConnected()) {
                binding.shimmerBannerContainer.setVisibility(View.GONE);
                binding.adViewLayout.setVisibility(View.GONE);
                return;
            }
            // Stored on the application, until this screen is destroyed, so code outside this
            // screen can reach these views.
            MyApplication.getInstance().infoLayout = binding.adViewLayout;
            MyApplication.getInstance().infoShimmer = binding.shimmerBannerContainer;
            // Reuses an ad the application has already loaded, if there is one.
            if (MyApplication.getInstance() != null && MyApplication.getInstance().infoNativeAd != null) {
                View nativeAdView = MyApplication.getInstance().infoNativeAd.getAdView();
                if (nativeAdView != null) {
                    // The view swap runs 100 ms later on the main looper, not during onCreate.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.adViewLayout.setVisibility(View.VISIBLE);
                            binding.shimmerBannerContainer.setVisibility(View.GONE);
                            // A view can have only one parent, so it is detached from its earlier
                            // container; addView would throw IllegalStateException otherwise.
                            if (nativeAdView.getParent() != null) {
                                AdLog.logDebug("LanguageActivity", "ad View Set");
                                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
                            }
                            AdLog.logDebug("LanguageActivity", "ad View Set one");

                            // Clears the layout so it holds only this ad.
                            binding.adViewLayout.removeAllViews();
                            binding.adViewLayout.addView(nativeAdView);
                        }
                    }, 100);
                } else {
                    AdLog.logDebug("LanguageActivity", "ad View Not Set");
                    binding.adViewLayout.setVisibility(View.GONE);
                }
            } else {
                // With no loaded ad, the application gets the layout and starts a load; the
                // shimmer stays visible in the meantime.
                MyApplication.getInstance().infoLayout = binding.adViewLayout;
                MyApplication.getInstance().loadInfoNativeAd();
                AdLog.logDebug("LanguageActivity", "ad View Not Set 1");
            }
        } catch (Exception ex) {
            // Any error is logged and the screen carries on without an ad.
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = InfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MyApplication.getInstance().setTransparentStatusBar(this);
        // Ads are started before showNativeAd, which runs later in onCreate.
        MyApplication.getInstance().initAds();

        shimmerLayout = findViewById(R.id.shimmerContainerBanner);

        MyApplication.getInstance().logEvent("First_Time_Info_Screen_Load", new Bundle());

        init();
        showNativeAd();
        setupStartButton();
    }

    @Override
    protected void onDestroy() {
        // The application lets go of this screen's views, so the screen can be freed.
        MyApplication.getInstance().infoLayout = null;
        MyApplication.getInstance().infoShimmer = null;
        super.onDestroy();
    }
}
