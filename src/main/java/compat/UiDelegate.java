/*
 * Every field is static, so all delegates share one set and one locale state per process.
 */
package compat;

import collection.CompactSet;

import i18n.Locales;

// The UI delegates of live activities, and the app's locale state that they share.
public abstract class UiDelegate {
    public static final CompactSet activeDelegates = new CompactSet();
    public static Locales requestedLocales;
    public static boolean localesSynced;
}
