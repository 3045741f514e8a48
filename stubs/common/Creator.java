/*
 * Stand-in for the permission library, which the registry here doesn't serve: checks the
 * permissions, asks for the missing ones through PermissionActivity, and calls back granted or
 * denied with the refused ones.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import permission.PermissionCallback;

public class Creator {
    private static Context appContext;
    static Creator pending;
    String[] permissions = new String[0];
    String rationale;
    String deniedMessage;
    String settingsLabel;
    PermissionCallback callback;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Creator create() {
        return new Creator();
    }

    public Creator permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Shown before asking again for a permission the user refused once. */
    public Creator rationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    /** Shown when a permission is refused, with a button (settingsLabel) to the app's settings. */
    public Creator deniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public Creator settingsLabel(String settingsLabel) {
        this.settingsLabel = settingsLabel;
        return this;
    }

    public Creator callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void check() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        pending = this;
        appContext.startActivity(new Intent(appContext, PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
