/*
 * Stand-in for the reward-video ad SDK, which is not rebuilt here: the plain state the reward
 * controllers read and set.
 */
package app.util;

import app.widget.WidgetHost;

public class ResourceUtils {
    /** The app's string resource of that name, or the name itself when there is none. */
    public static String getString(WidgetHost host, String name) {
        int id = host.context.getResources().getIdentifier(name, "string", host.context.getPackageName());
        return id == 0 ? name : host.context.getString(id);
    }
}
