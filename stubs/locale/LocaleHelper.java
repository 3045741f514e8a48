/*
 * Stand-in for the app-locale library, which the registry here doesn't serve: holds the app's
 * language and switches the default locale and a context's resources to it.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LocaleHelper {
    private static final LocaleHelper instance = new LocaleHelper();
    private Locale locale = Locale.getDefault();

    public static LocaleHelper getInstance() {
        return instance;
    }

    public static void setLocale(Context context, String language) {
        instance.locale = new Locale(language);
        Locale.setDefault(instance.locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(instance.locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public Locale getLocale() {
        return locale;
    }
}
