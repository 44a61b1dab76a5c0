/*
 * Both methods take the service as a plain Object and cast it to LocaleManager, so passing
 * anything else throws ClassCastException.
 */
package compat;

import android.app.LocaleManager;
import android.os.LocaleList;

// The application locales of the "locale" service, a LocaleManager (SDK 33 and up).
public final class LocaleServiceHelper {
    private LocaleServiceHelper() {
    }

    public static LocaleList getLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
