/*
 * Answers a pending JavaScript alert or confirm from dialog input: a positive button confirms the
 * JsResult, and a negative button or a cancel declines it. One instance serves as both the click
 * listener and the cancel listener of the same dialog.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

import runtime.NullChecks;

public final class JsDialogClickListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
     public final int mMode;
     public final JsResult mResult;
     public JsDialogClickListener(JsResult result, int mode) {
          mMode = mode;
          mResult = result;
     }
     
     // Back or a touch outside answers either dialog as declined
     @Override
     public void onCancel(DialogInterface dialog) {
          NullChecks.checkNotNull(mResult);
          mResult.cancel();
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
          // Mode 0 answers an alert; other modes answer a confirm dialog
          switch (mMode) {
               case 0:
                    // In alert mode any button other than positive leaves the result untouched.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                         NullChecks.checkNotNull(mResult);
                         mResult.confirm();
                    }
                    return;
               default:
                    // A neutral or any other button leaves the result unanswered. Negative
                    // declines and positive accepts.
                    if (which != DialogInterface.BUTTON_NEGATIVE) {
                         if (which == DialogInterface.BUTTON_POSITIVE) {
                              NullChecks.checkNotNull(mResult);
                              mResult.confirm();
                         }
                    } else {
                         NullChecks.checkNotNull(mResult);
                         mResult.cancel();
                    }
                    return;
          }
     }
}
