/*
 * isEmpty asks the wrapped LocaleList directly, so a null list makes it throw.
 */
package i18n;

import android.os.LocaleList;

// A list of locales kept in the platform's LocaleList.
public final class PlatformLocales {
    public final LocaleList localeList;

    public PlatformLocales(LocaleList localeList) {
        this.localeList = localeList;
    }

    public boolean isEmpty() {
        return localeList.isEmpty();
    }
}
