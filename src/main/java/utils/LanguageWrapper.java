/*
 * Switches a context to one language code, such as "fr".
 */
package utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageWrapper {
    /**
     * A context whose resources resolve in the given language, for attachBaseContext.
     */
    public static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        // Sets the default for the whole process, so formatting everywhere follows the new
        // language, not only this context.
        Locale.setDefault(locale);
        // The configuration is copied, so the passed context's own configuration is left as it
        // was.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
