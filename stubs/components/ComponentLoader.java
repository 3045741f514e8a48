/*
 * Stand-in for the start-up hook of the downloader and permission libraries, which the registry
 * here doesn't serve: sets both up with the application context.
 */
package components;

import android.content.Context;

import common.Creator;
import downloader.ImageDownloader;

public class ComponentLoader {
    public static void load(Context context) {
        ImageDownloader.initialize(context);
        Creator.initialize(context);
    }
}
