/*
 * Stand-in for the Audience Network (Facebook) ads SDK, which is not rebuilt here: no ad ever
 * fills, and every load reports an error on the main thread.
 */
package com.facebook.ads;

public class AdSettings {
    private static TestAdType testAdType;

    public enum TestAdType {
        DEFAULT;

        public String getAdTypeString() {
            return name();
        }
    }

    public static void setTestAdType(TestAdType type) {
        testAdType = type;
    }
}
