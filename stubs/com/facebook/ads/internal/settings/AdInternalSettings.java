/*
 * Stand-in for the Audience Network (Facebook) ads SDK, which is not rebuilt here: no ad ever
 * fills, and every load reports an error on the main thread.
 */
package com.facebook.ads.internal.settings;

public class AdInternalSettings {
    private static boolean testMode;

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }
}
