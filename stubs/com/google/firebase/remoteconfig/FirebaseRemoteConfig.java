/*
 * Stand-in for Firebase Remote Config, which is not rebuilt here: the fetch completes without
 * values (the service can't be reached), so the app keeps the values it has stored.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig();
    }

    public Task<Boolean> fetchAndActivate() {
        // The task always fails, so success listeners never run, whereas the real fetch can
        // succeed.
        return Tasks.forException(new Exception("Remote Config can't be reached"));
    }

    /** A key with no value gives "", as in the real library. */
    public String getString(String key) {
        return "";
    }
}
