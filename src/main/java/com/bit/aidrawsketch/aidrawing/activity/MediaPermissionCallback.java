/*
 * Permission callback for MainCameraAct's camera button on API 33 and later: on grant it shows the
 * activity's record controls, and on denial it only writes a log line.
 */
package com.bit.aidrawsketch.aidrawing.activity;

import android.util.Log;
import android.view.View;

import java.util.List;

import permission.PermissionCallback;

class MediaPermissionCallback implements PermissionCallback {
    final MainCameraAct activity;

    MediaPermissionCallback(MainCameraAct act) {
        this.activity = act;
    }

    @Override
    public void onPermissionGranted() {
        this.activity.recordLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
        Log.e("Permission:", "Permission Denied!");
    }
}
