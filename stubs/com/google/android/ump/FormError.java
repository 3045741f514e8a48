/*
 * Stand-in for the User Messaging Platform consent SDK, which is not rebuilt here: consent counts
 * as obtained, ads may be requested, and no form is ever shown.
 */
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
