package app.work.callbacks;

import androidx.annotation.NonNull;
import androidx.work.g_2;

/**
 * Listener for finished work; both calls identify the work by the same string id.
 */
public interface WorkCallback {
    public void onWorkResult(@NonNull String id, @NonNull g_2 result);
    public void onWorkCancelled(@NonNull String id);
}
