/*
 * Stand-in for the Firebase start-up step, which is not rebuilt here: there is nothing to start.
 */
package startup;

import android.content.Context;

public class StartupInitializer {
    /**
     * An empty body here, where Firebase's own start-up sets up the default Firebase app.
     */
    public static void initialize(Context context) {
    }
}
