/*
 * Walks the app from its launcher activity for sixty rounds and saves a PNG of each new screen
 * under target/screens. The launcher class is looked up through the package manager, not named in
 * the code. Each round asks AppHost.next for a screen started by the current one, and when one
 * appears it becomes the current screen and is captured. The shown counter numbers the files in
 * the order the screens appeared.
 */
package com.bit.aidrawsketch.aidrawing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (README): the app as a new user starts it, under Robolectric. Not part of the
 * test run; mvn test -Dtest=StartApp runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class StartApp {
    private int shown;

    @Test
    public void start() throws Exception {
        // The catalogue system property can point the server at another folder; without it, the
        // test catalogue is served.
        AppHost.startServer(new File(System.getProperty("catalogue", AppHost.CATALOGUE.getPath())));
        AppHost.prepare();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) throws if no activity declares the launcher category, and if several do, the
        // first match is used.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        show(screen);
        for (int second = 0; second < 60; second++) {
            AppHost.idle(1);
            Activity next = AppHost.next(screen);
            if (next != null) {
                screen = next;
                show(screen);
            }
        }
        AppHost.stopServer();
    }

    private void show(Activity screen) throws IOException {
        AppHost.idle(1);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Width and height are held to at least 1 because createBitmap rejects a size of zero,
        // which a root that is not yet laid out would report.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // %02d keeps the file names sorting in capture order up to 99 screens, for example
        // 03-MainAct.png.
        File file = new File("target/screens", String.format("%02d-%s.png", ++shown, screen.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
