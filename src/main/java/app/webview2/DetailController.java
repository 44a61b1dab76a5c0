/*
 * Controller whose showDetail posts a DetailDialogTask in mode 1, which rebuilds the dialog, web
 * view and placeholder held in its fields. Unlike the audio variant, its dialog gets a
 * RevealWebViewClient and is shown by a delayed ViewRevealTask. getWebView returns the assigned
 * web view, or throws when no task has set it yet.
 */
package app.webview2;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import runtime.NullChecks;

public final class DetailController {
    public final FullscreenActivity activity;
    public final int height;
    public Dialog dialog;
    public WebView webView;
    public ImageView placeholder;

    /**
     * Creates the dialog up front so the task can test isShowing() before any rebuild.
     */
    public DetailController(FullscreenActivity activity, int height) {
        this.activity = activity;
        this.height = height;
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @JavascriptInterface
    public final void showDetail(String url, boolean fullscreen) {
        NullChecks.checkParameter(url, "url");
        Log.d("showDetail", url);
        new Handler(Looper.getMainLooper()).post(new DetailDialogTask(this, url, fullscreen));
    }

    public final WebView getWebView() {
        WebView webView = this.webView;
        if (webView != null) {
            return webView;
        }
        NullChecks.throwUninitialized("webView");
        throw null;
    }
}
