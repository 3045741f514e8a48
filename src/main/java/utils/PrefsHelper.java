/*
 * Typed access to one shared preferences file through the application context. Each getInstance
 * call builds a new wrapper over that same file. Every put uses apply, so it returns before the
 * write reaches disk, while the new value is readable at once.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (file slideshow_pref): chosen language, first-run flag, favourites,
 * cached translations, drawing time.
 */
public class PrefsHelper {
    private final SharedPreferences prefs;

    private PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("slideshow_pref", Context.MODE_PRIVATE);
    }

    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * Reads any stored number as a long: time_key is written as an int and read as a long.
     */
    public long getLong(String key, long defaultValue) {
        // SharedPreferences.getLong throws ClassCastException when the key holds an Integer, so
        // the raw value is taken from getAll and widened: a stored int 90 reads as 90L, and a
        // stored string falls back to defaultValue.
        Object value = prefs.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }
}
