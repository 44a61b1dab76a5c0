/*
 * Handles WebView chrome callbacks for several owners, with mode telling which owner it has: 0 is
 * a FullscreenActivity, 1 an AudioDetailController and 2 a DetailController. In mode 0, page
 * alerts and confirms become native dialogs whose buttons answer the script through
 * JsDialogClickListener. In modes 1 and 2, a script that closes its window dismisses the owner's
 * dialog and destroys the owner's WebView. Every other mode and callback pairing falls back to
 * WebChromeClient's default behaviour.
 */
package app.webview;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;
import air.kr.android.hanbit.jusansmart.R;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.webview2.AudioDetailController;
import app.webview2.DetailController;

import compat.DialogParams;

import dialog.DialogBuilder;

public final class JsChromeClient extends WebChromeClient {
     public final int mode;
     public final Object owner;
     /**
      * The owner must match the mode, because each branch casts it and a mismatch throws
      * ClassCastException.
      */
     public JsChromeClient(int mode, Object owner) {
          this.mode = mode;
          this.owner = owner;
     }

     @Override
     public void onCloseWindow(WebView view) {
          switch (mode) {
               case 1:
                    {
                         // Dismisses the dialog first, then clears the WebView's child views and
                         // destroys it, so that WebView must not be used afterwards.
                         AudioDetailController controller = (AudioDetailController) owner;
                         controller.dialog.dismiss();
                         controller.getWebView().removeAllViews();
                         controller.getWebView().destroy();
                         return;
                    }
               case 2:
                    {
                         DetailController controller = (DetailController) owner;
                         controller.dialog.dismiss();
                         controller.getWebView().removeAllViews();
                         controller.getWebView().destroy();
                         return;
                    }
               default:
                    super.onCloseWindow(view);
                    return;
          }
     }
     
     @Override
     public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
          switch (mode) {
               case 0:
                    {
                         DialogBuilder builder = new DialogBuilder((FullscreenActivity) owner);
                         final DialogParams alertParams = builder.params;
                         alertParams.title = "알림";
                         alertParams.message = message;
                         alertParams.iconId = R.drawable.ic_dialog;
                         // The listener is also the cancel listener, so dismissing the dialog
                         // without a button still completes the result.
                         final JsDialogClickListener listener = new JsDialogClickListener(result, 0);
                         final CharSequence string = alertParams.context.getText(android.R.string.ok);
                         alertParams.positiveText = string;
                         alertParams.positiveListener = listener;
                         alertParams.cancelListener = listener;
                         builder.show();
                         return true;
                    }
               default:
                    return super.onJsAlert(view, url, message, result);
          }
     }
 
     @Override
     public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
          switch (mode) {
               case 0:
                    {
                         DialogBuilder builder = new DialogBuilder((FullscreenActivity) owner);
                         final DialogParams alertParams = builder.params;
                         alertParams.title = "안내";
                         alertParams.message = message;
                         alertParams.iconId = R.drawable.ic_dialog;
                         // Mode 1 makes the listener confirm on OK and cancel on Cancel, so the
                         // script's confirm call gets true or false.
                         final JsDialogClickListener listener = new JsDialogClickListener(result, 1);
                         final CharSequence string = alertParams.context.getText(android.R.string.ok);
                         alertParams.positiveText = string;
                         alertParams.positiveListener = listener;
                         alertParams.negativeText = alertParams.context.getText(android.R.string.cancel);
                         alertParams.negativeListener = listener;
                         alertParams.cancelListener = listener;
                         builder.show();
                         return true;
                    }
               default:
                    return super.onJsConfirm(view, url, message, result);
          }
     }
}
