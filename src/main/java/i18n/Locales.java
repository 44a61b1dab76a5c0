/*
 * Wraps PlatformLocales; EMPTY is one shared wrapper around the platform's empty LocaleList.
 */
package i18n;

import android.os.LocaleList;

public final class Locales {
    public static final Locales EMPTY = new Locales(new PlatformLocales(LocaleList.getEmptyLocaleList()));
    public final PlatformLocales list;

    public Locales(PlatformLocales list) {
        this.list = list;
    }
}
