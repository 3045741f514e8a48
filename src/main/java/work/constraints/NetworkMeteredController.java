/*
 * Holds back work whose required network type is METERED until the shared network state tracker
 * reports a fitting connection. hasConstraint picks out the work specs this applies to.
 * isConstrained returns true while the current state does not meet the requirement.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Logger;
import androidx.work.NetworkType;

import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class NetworkMeteredController extends ConstraintController<NetworkState> {
    private static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(Trackers.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    boolean hasConstraint(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    boolean isConstrained(@NonNull NetworkState state) {
        // From API 26 the connection must also be metered; for example, a connected unmetered
        // network gives true, so the work stays blocked. Earlier releases check only connectivity
        // and log a debug line on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (!state.isConnected() || !state.isMetered());
        }
        Logger.get().debug(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
        return !state.isConnected();
    }
}
