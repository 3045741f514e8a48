/*
 * Part of the permission library stand-in (see Creator): asks for the missing permissions and
 * reports the answer to the pending request.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "permissions";
    private Creator request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = Creator.pending;
        if (request == null) {
            finish();
            return;
        }
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        boolean refusedBefore = false;
        for (String permission : permissions) {
            refusedBefore |= shouldShowRequestPermissionRationale(permission);
        }
        if (refusedBefore && request.rationale != null) {
            new AlertDialog.Builder(this).setMessage(request.rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> requestPermissions(permissions, 1)).show();
        } else {
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Creator.pending = null;
        if (denied.isEmpty()) {
            finish();
            request.callback.onPermissionGranted();
            return;
        }
        new AlertDialog.Builder(this).setMessage(request.deniedMessage).setCancelable(false)
                .setPositiveButton(request.settingsLabel, (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    finish();
                    request.callback.onPermissionDenied(denied);
                })
                .show();
    }
}
