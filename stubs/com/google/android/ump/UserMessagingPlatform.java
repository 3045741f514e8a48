/*
 * Stand-in for the User Messaging Platform consent SDK, which is not rebuilt here: consent counts
 * as obtained, ads may be requested, and no form is ever shown.
 */
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        // Gives a new object on each call, where the real SDK returns one shared instance.
        return new ConsentInformation();
    }

    /** No form is required, so the listener hears at once that none was shown, with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
