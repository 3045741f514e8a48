/*
 * Test support shared by the screen tests. prepare resets static caches left by earlier tests,
 * sets a device id and turns Wi-Fi on; startServer and stopServer keep at most one server in a
 * static field, so tests start it in setup and stop it in teardown. idle and await advance the
 * main looper, await also sleeping real time so background threads and the server make progress.
 * started, next and laidOut read the intents an activity started and make list rows bind.
 */
package com.bit.aidrawsketch.aidrawing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import com.karumi.dexter.Dexter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The host's part, which a device gives the app and Robolectric does not: a device id, a named
 * network, and the servers (the stand-in on this machine, port 8765 as the app's settings say).
 */
public final class AppHost {
    /**
     * Catalogue folder the server answers from, relative to the working directory; tests also copy
     * pictures out of it.
     */
    public static final File CATALOGUE = new File("stubs/server/catalogue");
    private static StandInServer server;

    private AppHost() {
    }

    public static void prepare() {
        // FileProvider keeps the folders of the first app it served; each test's app has its own.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Dexter keeps the request of an earlier test's app open; each test asks afresh.
        ReflectionHelpers.setStaticField(Dexter.class, "instance", null);
        // A fixed device id, so anything the app derives from it is the same in every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5c0ffee5c0ffee00");
        network(true);
    }

    /** A Wi-Fi network, connected or not, and a mobile one, not connected. */
    public static void network(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", connected);
        // Clearing first drops networks from an earlier call, so going from connected to not
        // leaves no network behind.
        shadowOf(manager).clearAllNetworks();
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", false));
        if (connected) {
            // Only a connected Wi-Fi is registered as a network; the mobile one exists only as
            // info.
            shadowOf(manager).addNetwork(ShadowNetwork.newInstance(1), wifi);
        }
        // A null active info is what the app sees as offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
    }

    private static NetworkInfo networkInfo(int type, String name, boolean connected) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        // The type name is written straight into the info's field, giving it the name passed in.
        ReflectionHelpers.setField(info, "mTypeName", name);
        return info;
    }

    public static synchronized void startServer(File catalogue) throws IOException {
        // A start while one is running is ignored, so the server keeps its first catalogue until
        // stopServer; synchronized keeps two starts from making two servers.
        if (server == null) {
            server = new StandInServer(8765, catalogue, new File("stubs/server"));
            server.start();
        }
    }

    public static synchronized void stopServer() {
        if (server != null) {
            server.stop();
            // Clearing the field lets the next startServer build a server afresh, possibly on
            // another catalogue.
            server = null;
        }
    }

    /** Runs the main looper for the given seconds of app time. */
    public static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper, 100 ms of app time a step, until the condition holds, while the app's
     * threads and the server work; false when ten seconds pass first.
     */
    public static boolean await(BooleanSupplier condition) {
        // 200 steps of 100 ms app time make the ten seconds; each step also sleeps 50 ms of real
        // time for the other threads.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the loop goes on, so the wait is not cut
                // short.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** The next screen the activity asked for, leaving out the permission requests. */
    public static Intent started(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && (String.valueOf(intent.getComponent()).contains("com.karumi.dexter")
                || "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())));
        return intent;
    }

    /** The activity's list, laid out on a 480 by 2000 pixel area so its items are bound. */
    public static RecyclerView laidOut(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        // Without this measure and layout pass the list has no children and
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** The screen the activity started next, brought up; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the new screen through create, start and resume with the intent it was
            // started with.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A component class that cannot be found fails the test at once.
            throw new IllegalStateException(e);
        }
    }
}
