/*
 * Wraps the "ad_config" shared preferences file with typed reads and writes, plus a network check.
 * getInstance and getConfig both build a fresh wrapper on each call. All wrappers read the same
 * file through the application context, so a value put through one is seen by the others.
 */
package com.dorletia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The ad switches and ad unit ids kept between runs (the remote config values are copied in), and
 * the first-run flag.
 */
public class AdConfig {
    private final SharedPreferences prefs;

    private AdConfig(Context context) {
        // The application context keeps the wrapper from holding on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public static AdConfig getInstance(Context context) {
        return new AdConfig(context);
    }

    public static AdConfig getConfig(Context context) {
        return getInstance(context);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, while the new value is readable at once.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * True while a network is connected or connecting; with wifiOnly, only when that network is
     * Wi-Fi.
     */
    public boolean isNetworkAvailable(Context context, boolean wifiOnly) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting() && (!wifiOnly || info.getType() == ConnectivityManager.TYPE_WIFI);
    }
}
