/*
 * Reads the key "tags" from the private "locales" preferences; when nothing is stored, the default
 * passed in the call is returned.
 */
package locale;

import android.content.Context;

// The locale tags that the app has stored, such as "ko-KR,en-US".
public final class LocaleStore {
    private LocaleStore() {
    }

    public static String readTags(Context context) {
        return context.getSharedPreferences("locales", Context.MODE_PRIVATE).getString("tags", "");
    }
}
