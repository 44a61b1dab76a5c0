/*
 * Collects settings in a DialogParams, then turns them into a platform AlertDialog.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import compat.DialogParams;

public final class DialogBuilder {
    public final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    /**
     * Each call builds and shows a new dialog; a button with a null listener just dismisses it,
     * and a null cancel listener adds nothing on cancel.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setIcon(params.iconId)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .setOnCancelListener(params.cancelListener)
                .show();
    }
}
