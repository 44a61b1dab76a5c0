/*
 * Every field is handed to AlertDialog.Builder even when unset: a null button text leaves that
 * button out, and an iconId of 0 shows no icon.
 */
package compat;

import android.content.Context;
import android.content.DialogInterface;

// What a dialog shows; DialogBuilder shows those that are set.
public final class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public int iconId;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnCancelListener cancelListener;

    public DialogParams(Context context) {
        this.context = context;
    }
}
