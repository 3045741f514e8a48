/*
 * Stand-in for the User Messaging Platform consent SDK, which is not rebuilt here: consent counts
 * as obtained, ads may be requested, and no form is ever shown.
 */
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * Both setters drop their argument, so the built parameters carry nothing.
     */
    public static class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
