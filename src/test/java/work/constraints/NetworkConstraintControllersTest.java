/*
 * Checks three network constraint controllers in two steps: hasConstraint says whether a work's
 * required NetworkType concerns a controller, and isConstrained says whether a given NetworkState
 * holds such work back. A last test goes through isWorkSpecConstrained with the device reported
 * offline, which joins both steps. Each controller is built from the Robolectric application
 * context and a task executor. NetworkState arguments come in the order connected, validated,
 * metered, not roaming.
 */
package work.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.bit.aidrawsketch.aidrawing.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Executors;

/**
 * Whether each network controller holds a work back, for the network types and states it judges.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkConstraintControllersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by the controllers built within one test; JUnit creates a new test instance, and so a
     * new executor, for every test.
     */
    private final WorkManagerTaskExecutor executor = new WorkManagerTaskExecutor(Executors.newSingleThreadExecutor());

    /**
     * A WorkSpec with a fixed id and worker name whose constraints require just the given network
     * type.
     */
    private static WorkSpec work(NetworkType type) {
        WorkSpec work = new WorkSpec("id", "Worker");
        work.constraints = new Constraints.Builder().setRequiredNetworkType(type).build();
        return work;
    }

    /**
     * The fourth NetworkState argument, not roaming, is fixed true here, so the roaming case
     * builds its NetworkState directly.
     */
    private static NetworkState state(boolean connected, boolean validated, boolean metered) {
        return new NetworkState(connected, validated, metered, true);
    }

    @Test
    public void meteredWorkWaitsForAConnectedMeteredNetwork() {
        NetworkMeteredController controller = new NetworkMeteredController(context, executor);
        assertTrue(controller.hasConstraint(work(NetworkType.METERED)));
        assertFalse(controller.hasConstraint(work(NetworkType.UNMETERED)));
        // Only a connected metered network lets metered work run; an unmetered network or a
        // dropped connection holds it back.
        assertFalse(controller.isConstrained(state(true, true, true)));
        assertTrue(controller.isConstrained(state(true, true, false)));
        assertTrue(controller.isConstrained(state(false, false, true)));
    }

    @Test
    public void unmeteredWorkWaitsForAConnectedUnmeteredNetwork() {
        NetworkUnmeteredController controller = new NetworkUnmeteredController(context, executor);
        assertTrue(controller.hasConstraint(work(NetworkType.UNMETERED)));
        // TEMPORARILY_UNMETERED work is claimed as well, and a connected unmetered network lets
        // the work run even when it is not validated.
        assertTrue(controller.hasConstraint(work(NetworkType.TEMPORARILY_UNMETERED)));
        assertFalse(controller.hasConstraint(work(NetworkType.CONNECTED)));
        assertFalse(controller.isConstrained(state(true, false, false)));
        assertTrue(controller.isConstrained(state(true, true, true)));
        assertTrue(controller.isConstrained(state(false, false, false)));
    }

    @Test
    public void notRoamingWorkWaitsForAConnectedNetworkThatIsNotRoaming() {
        NetworkNotRoamingController controller = new NetworkNotRoamingController(context, executor);
        assertTrue(controller.hasConstraint(work(NetworkType.NOT_ROAMING)));
        assertFalse(controller.hasConstraint(work(NetworkType.CONNECTED)));
        assertFalse(controller.isConstrained(state(true, false, false)));
        // The last argument false marks the network as roaming.
        assertTrue(controller.isConstrained(new NetworkState(true, true, false, false)));
        assertTrue(controller.isConstrained(state(false, true, false)));
    }

    @Test
    public void offlineTheDevicesStateHoldsBackOnlyWorkThatNeedsTheNetwork() {
        AppHost.network(false);
        NetworkMeteredController controller = new NetworkMeteredController(context, executor);
        // With the device reported offline, METERED work is held back, while NOT_REQUIRED work is
        // not, since the metered controller does not claim it.
        assertTrue(controller.isWorkSpecConstrained(work(NetworkType.METERED)));
        assertFalse(controller.isWorkSpecConstrained(work(NetworkType.NOT_REQUIRED)));
        assertEquals(true, new NetworkUnmeteredController(context, executor).isWorkSpecConstrained(work(NetworkType.UNMETERED)));
    }
}
