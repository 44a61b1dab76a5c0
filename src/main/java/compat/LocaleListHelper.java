/*
 * Passes comma-separated tags such as "ko-KR,en-US" straight to LocaleList.forLanguageTags.
 */
package compat;

import android.os.LocaleList;

public final class LocaleListHelper {
    private LocaleListHelper() {
    }

    public static LocaleList forLanguageTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
