/*
 * Bridge object that page JavaScript calls. playAudio plays a packaged audio asset on its own
 * MediaPlayer. showDetail posts a DetailDialogTask to the main thread, and that task rebuilds this
 * controller's dialog, web view and placeholder fields. The web view clients and delayed tasks
 * later read those fields back, so getWebView only works after such a task has run.
 */
package app.webview2;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.IOException;

import runtime.NullChecks;

public final class AudioDetailController {
    public final FullscreenActivity activity;
    public final int height;
    public Dialog dialog;
    public WebView webView;
    public ImageView placeholder;

    /**
     * Creates the dialog up front so the task can call isShowing() on it before any rebuild has
     * happened.
     */
    public AudioDetailController(FullscreenActivity activity, int height) {
        this.activity = activity;
        this.height = height;
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Each call gets a new player: the prepared listener starts it and the completion listener
     * releases it, so overlapping calls play side by side. For fileName "a.mp3" the asset opened
     * is "res/html/a.mp3".
     */
    @JavascriptInterface
    public final void playAudio(String fileName) throws IOException {
        NullChecks.checkParameter(fileName, "fileName");
        Log.d("playAudio", fileName);
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor afd = activity.getAssets().openFd("res/html/".concat(fileName))) {
            NullChecks.checkNotNull(afd, "openFd(...)");
            player.setOnPreparedListener(new AudioPreparedListener());
            player.setOnCompletionListener(new AudioCompletionListener());
            // Offset and length pick the asset's bytes out of the shared descriptor, which
            // try-with-resources closes when the block ends.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(1).setContentType(2).setLegacyStreamType(AudioManager.STREAM_MUSIC).build());
            player.setLooping(false);
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
        player.prepareAsync();
    }

    @JavascriptInterface
    public final void showDetail(String url, boolean fullscreen) {
        NullChecks.checkParameter(url, "url");
        Log.d("showDetail", url);
        // JavaScript interface methods run off the main thread, so the dialog and view work is
        // posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new DetailDialogTask(this, fullscreen, url));
    }

    /**
     * Never returns null: without an assigned web view it ends in throwUninitialized or the
     * following throw.
     */
    public final WebView getWebView() {
        WebView webView = this.webView;
        if (webView != null) {
            return webView;
        }
        NullChecks.throwUninitialized("webView");
        throw null;
    }
}
