/*
 * Runs on the main thread to replace an owner's detail dialog with a new one, holding a freshly
 * configured web view that then loads the requested URL. Both branches follow the same order: tear
 * down a showing dialog, then build the dialog and window and assign the web view field. Next they
 * configure settings and layout, attach clients and a JavaScript bridge, and assign the
 * placeholder. Finally they start loading and schedule a follow-up 800 ms later. The branches
 * differ in the web view client, the heights used and the delayed task, and the fields they write
 * stay on the owner for later tasks and clients to read.
 */
package app.webview2;

import air.kr.android.hanbit.jusansmart.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import app.listeners.ButtonClickListener;
import app.tasks.DelayedTask;
import app.webview.JsChromeClient;

import runtime.NullChecks;

// Rebuilds the detail dialog; mode 0 is owned by an AudioDetailController, mode 1 by a DetailController.
public final class DetailDialogTask implements Runnable {
    public final Object owner;
    /**
     * In mode 0 this chooses the web view height; in mode 1 it is handed to RevealWebViewClient as
     * revealOnFinish instead.
     */
    public final boolean fullscreen;
    public final String url;
    public final int mode;

    public DetailDialogTask(AudioDetailController audioDetailController, boolean fullscreen, String url) {
        this.mode = 0;
        this.owner = audioDetailController;
        this.fullscreen = fullscreen;
        this.url = url;
    }


    public DetailDialogTask(DetailController detailController, String url, boolean fullscreen) {
        this.mode = 1;
        this.owner = detailController;
        this.url = url;
        this.fullscreen = fullscreen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AudioDetailController audioDetailController = (AudioDetailController) this.owner;
                // A showing dialog is closed and its web view emptied and destroyed before the
                // fields are replaced; getWebView throws here if no earlier run assigned the web
                // view.
                if (audioDetailController.dialog.isShowing()) {
                    audioDetailController.dialog.dismiss();
                    audioDetailController.getWebView().removeAllViews();
                    audioDetailController.getWebView().destroy();
                }

                // A new dialog on every run, so clients and views never carry over from the
                // previous page.
                audioDetailController.dialog = new Dialog(audioDetailController.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                // The title feature has to be requested before setContentView, which Android
                // enforces by throwing.
                audioDetailController.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                audioDetailController.dialog.setContentView(R.layout.detail_dialog);
                Window window2 = audioDetailController.dialog.getWindow();
                NullChecks.checkNotNull(window2);
                window2.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#012224")));
                View findViewById = audioDetailController.dialog.findViewById(R.id.web_view);
                NullChecks.checkNotNull(findViewById, "findViewById(...)");
                // Assign the field first, since every getWebView call below throws until it is
                // set.
                audioDetailController.webView = (WebView) findViewById;
                // The loaded page gets JavaScript, popup windows, DOM storage, file and content
                // access, and media playback without a user gesture.
                WebSettings settings = audioDetailController.getWebView().getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setSupportMultipleWindows(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setCacheMode(1);
                settings.setUseWideViewPort(true);
                settings.setDisplayZoomControls(true);
                settings.setLoadWithOverviewMode(true);
                settings.setDomStorageEnabled(true);
                settings.setAllowFileAccess(true);
                settings.setAllowFileAccessFromFileURLs(true);
                settings.setAllowUniversalAccessFromFileURLs(false);
                settings.setMediaPlaybackRequiresUserGesture(false);
                settings.setDomStorageEnabled(true);
                settings.setAllowContentAccess(true);
                settings.setBlockNetworkImage(false);
                settings.setBlockNetworkLoads(false);
                // These three settings are applied only on SDK 26 and below.
                if (Build.VERSION.SDK_INT <= 26) {
                    settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings.setEnableSmoothTransition(true);
                }

                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                LayoutParams layoutParams = audioDetailController.getWebView().getLayoutParams();
                // Width is always -1; height depends on fullscreen, so with a controller height of
                // 1200 and fullscreen true the web view is 1200 tall, otherwise it gets -1 like
                // the width.
                layoutParams.width = -1;
                if (this.fullscreen) {
                    audioDetailController.getWebView().getLayoutParams().height = audioDetailController.height;
                } else {
                    audioDetailController.getWebView().getLayoutParams().height = -1;
                }

                // ErrorWebViewClient hides the placeholder and shows the page when loading
                // finishes, and reports failed loads in an alert.
                audioDetailController.getWebView().setWebViewClient(new ErrorWebViewClient(audioDetailController));
                JsChromeClient jsChromeClient = new JsChromeClient(1, audioDetailController);
                audioDetailController.getWebView().setWebChromeClient(jsChromeClient);
                audioDetailController.getWebView().setLayerType(2, null);
                Window window3 = audioDetailController.dialog.getWindow();
                NullChecks.checkNotNull(window3);
                // hardware acceleration
                window3.setFlags(16777216, 16777216);
                // Page JavaScript reaches a new AudioDetailController as bfInterface, so its
                // showDetail rebuilds that new controller's own dialog rather than replacing this
                // one. Registering before loadUrl lets the bridge exist for the page being loaded.
                audioDetailController.getWebView().addJavascriptInterface(new AudioDetailController(audioDetailController.activity, audioDetailController.height), "bfInterface");
                ImageButton imageButton = (ImageButton) audioDetailController.dialog.findViewById(R.id.btn_close);
                imageButton.setOnClickListener(new ButtonClickListener(3, audioDetailController));
                View findViewById2 = audioDetailController.dialog.findViewById(R.id.imageView);
                NullChecks.checkNotNull(findViewById2, "findViewById(...)");
                audioDetailController.placeholder = (ImageView) findViewById2;
                // Mode 0 sizes the placeholder to the controller height regardless of fullscreen.
                audioDetailController.placeholder.getLayoutParams().height = audioDetailController.height;
                ImageView imageView2 = audioDetailController.placeholder;
                if (imageView2 == null) {
                    NullChecks.throwUninitialized("placeholder");
                    throw null;
                } else {
                    // Loading starts with the placeholder hidden and the web view visible.
                    imageView2.setVisibility(4);
                    audioDetailController.getWebView().loadUrl(this.url);
                    audioDetailController.getWebView().setVisibility(0);
                    Handler handler = new Handler(Looper.getMainLooper());
                    // 800 ms after loading begins, DelayedTask receives the controller; a run at t
                    // = 0 fires it at t = 0.8 s.
                    handler.postDelayed(new DelayedTask(10, audioDetailController), 800L);
                }

                return;
            default:
                // Any mode other than 0 is handled as the DetailController case.
                DetailController detailController = (DetailController) this.owner;
                if (detailController.dialog.isShowing()) {
                    detailController.dialog.dismiss();
                    detailController.getWebView().removeAllViews();
                    detailController.getWebView().destroy();
                }

                detailController.dialog = new Dialog(detailController.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                detailController.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                detailController.dialog.setContentView(R.layout.detail_dialog);
                Window window4 = detailController.dialog.getWindow();
                NullChecks.checkNotNull(window4);
                window4.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#012224")));
                View findViewById3 = detailController.dialog.findViewById(R.id.web_view);
                NullChecks.checkNotNull(findViewById3, "findViewById(...)");
                detailController.webView = (WebView) findViewById3;
                WebSettings settings2 = detailController.getWebView().getSettings();
                settings2.setJavaScriptEnabled(true);
                settings2.setSupportMultipleWindows(true);
                settings2.setJavaScriptCanOpenWindowsAutomatically(true);
                settings2.setCacheMode(1);
                settings2.setUseWideViewPort(true);
                settings2.setDisplayZoomControls(true);
                settings2.setLoadWithOverviewMode(true);
                settings2.setDomStorageEnabled(true);
                settings2.setAllowFileAccess(true);
                settings2.setAllowFileAccessFromFileURLs(true);
                settings2.setAllowUniversalAccessFromFileURLs(false);
                settings2.setMediaPlaybackRequiresUserGesture(false);
                settings2.setDomStorageEnabled(true);
                settings2.setAllowContentAccess(true);
                settings2.setBlockNetworkImage(false);
                settings2.setBlockNetworkLoads(false);
                if (Build.VERSION.SDK_INT <= 26) {
                    settings2.setRenderPriority(WebSettings.RenderPriority.HIGH);
                    settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    settings2.setEnableSmoothTransition(true);
                }

                settings2.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

                LayoutParams layoutParams2 = detailController.getWebView().getLayoutParams();
                layoutParams2.width = -1;
                // Unlike mode 0, the web view and placeholder here always get -1 for their height,
                // and fullscreen only decides whether the page is later covered by the
                // placeholder.
                detailController.getWebView().getLayoutParams().height = -1;
                // RevealWebViewClient uses fullscreen to decide whether each finished page runs
                // the cover-then-reveal sequence.
                detailController.getWebView().setWebViewClient(new RevealWebViewClient(detailController, this.fullscreen));
                JsChromeClient jsChromeClient2 = new JsChromeClient(2, detailController);
                detailController.getWebView().setWebChromeClient(jsChromeClient2);
                detailController.getWebView().setLayerType(2, null);
                Window window5 = detailController.dialog.getWindow();
                NullChecks.checkNotNull(window5);
                // hardware acceleration
                window5.setFlags(16777216, 16777216);
                // Same bridge as mode 0: a fresh AudioDetailController, so nested showDetail calls
                // from this page always go through mode 0.
                detailController.getWebView().addJavascriptInterface(new AudioDetailController(detailController.activity, detailController.height), "bfInterface");
                ImageButton imageButton2 = (ImageButton) detailController.dialog.findViewById(R.id.btn_close);
                imageButton2.setOnClickListener(new ButtonClickListener(4, detailController));
                View findViewById4 = detailController.dialog.findViewById(R.id.imageView);
                NullChecks.checkNotNull(findViewById4, "findViewById(...)");
                detailController.placeholder = (ImageView) findViewById4;
                detailController.placeholder.getLayoutParams().height = -1;
                ImageView imageView4 = detailController.placeholder;
                if (imageView4 == null) {
                    NullChecks.throwUninitialized("placeholder");
                    throw null;
                } else {
                    imageView4.setVisibility(4);
                    detailController.getWebView().loadUrl(this.url);
                    detailController.getWebView().setVisibility(0);
                    Handler handler2 = new Handler(Looper.getMainLooper());
                    // ViewRevealTask mode 0 shows the dialog 800 ms after loading starts, so the
                    // page may already be partly loaded when it appears.
                    handler2.postDelayed(new ViewRevealTask(detailController, 0), 800L);
                }
        }
    }
}
