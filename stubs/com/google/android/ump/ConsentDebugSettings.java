/*
 * Stand-in for the User Messaging Platform consent SDK, which is not rebuilt here: consent counts
 * as obtained, ads may be requested, and no form is ever shown.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
