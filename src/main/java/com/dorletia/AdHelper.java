/*
 * Static checks of network state, plus instance helpers that put a banner view into a container
 * and build a default ad request. The banner uses the application-wide banner id and a mediation
 * flag read from AdConfig, not the adId argument.
 */
package com.dorletia;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;

import banner.BannerAdLoader;

import com.bit.aidrawsketch.aidrawing.MyApplication;
import com.google.android.gms.ads.AdRequest;

public class AdHelper {

    /**
     * Counts a network that is still connecting as connected.
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Scans every network by type name and counts only WIFI or MOBILE networks that are fully
     * connected.
     */
    public static boolean isWifiOrMobileConnected(Context context) {
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        for (NetworkInfo networkInfo : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI") && networkInfo.isConnected()) {
                wifiConnected = true;
            }
            if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE") && networkInfo.isConnected()) {
                mobileConnected = true;
            }
        }
        return wifiConnected || mobileConnected;
    }

    public void showBannerAd(Activity activity, FrameLayout frameLayout, String adId) {
        try {
            // The same banner id is passed for both id parameters. The mediation flag defaults to
            // "0" when it was never stored.
            View adView = new BannerAdLoader(activity, MyApplication.getInstance().bannerAllAdId, MyApplication.getInstance().bannerAllAdId, AdConfig.getInstance(activity).getString("admob_fan_banner_medaition", "0")).getAdView();
            // The container is cleared only when a view was produced, so otherwise a previous ad
            // stays in place.
            if (adView != null) {
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
