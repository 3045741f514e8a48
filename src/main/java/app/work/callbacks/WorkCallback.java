/*
 * Callback that reports, by string id, either a work result or a cancellation.
 */
package app.work.callbacks;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

public interface WorkCallback {
    public void onWorkResult(@NonNull String id, @NonNull ListenableWorker.Result result);
    public void onWorkCancelled(@NonNull String id);
}
