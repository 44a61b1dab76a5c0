/*
 * Web view client for the DetailController dialog. After a page finishes, and only when
 * revealOnFinish is true, it schedules the placeholder to cover the page and then a later reveal.
 * Load failures raise an alert through DialogBuilder, in the same message format
 * ErrorWebViewClient builds.
 */
package app.webview2;

import air.kr.android.hanbit.jusansmart.R;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import compat.DialogParams;

import dialog.DialogBuilder;

import runtime.NullChecks;

public final class RevealWebViewClient extends WebViewClient {
    public final DetailController controller;
    public final boolean revealOnFinish;

    public RevealWebViewClient(DetailController controller, boolean revealOnFinish) {
        super();
        this.controller = controller;
        this.revealOnFinish = revealOnFinish;
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        // Each qualifying finish schedules two ViewRevealTasks: a page finishing at t is covered
        // at t + 0.3 s and shown again at t + 15 s. Another finish inside that window schedules a
        // second pair whose timings overlap the first.
        if (url != null && this.revealOnFinish) {
            DetailController controller = this.controller;
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new ViewRevealTask(controller, 1), 300L);
            Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(new ViewRevealTask(controller, 2), 15000L);
        }
    }

    @Override
    public final void onPageStarted(WebView wview, String url, Bitmap favicon) {
        super.onPageStarted(wview, url, favicon);
    }

    /**
     * This callback fires for every failed request, subresources included, so one page can raise
     * several alerts.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        String errorMessage;
        super.onReceivedError(view, request, error);
        // Below SDK 23 the message uses a fixed [400] and the error object's string form instead
        // of a code and label.
        if (Build.VERSION.SDK_INT >= 23) {
            NullChecks.checkNotNull(error);
            int errorCode = error.getErrorCode();
            // Codes without a case leave the label empty.
            switch (errorCode) {
                case ERROR_UNKNOWN -> errorMessage = "알수 없는 오류";
                case ERROR_HOST_LOOKUP -> errorMessage = "서버/프록시 호스트 이름 조회 실패";
                case ERROR_UNSUPPORTED_AUTH_SCHEME -> errorMessage = "인증 스킴 오류";
                case ERROR_AUTHENTICATION -> errorMessage = "인증 실패";
                case ERROR_PROXY_AUTHENTICATION -> errorMessage = "프록시 사용자 인증 실패";
                case ERROR_CONNECT -> errorMessage = "서버 연결 실패";
                case ERROR_IO -> errorMessage = "서버 읽기/쓰기 실패";
                case ERROR_TIMEOUT -> errorMessage = "타임 아웃";
                case ERROR_REDIRECT_LOOP -> errorMessage = "리디렉션";
                case ERROR_UNSUPPORTED_SCHEME -> errorMessage = "지원되지 않는 URI";
                case ERROR_FAILED_SSL_HANDSHAKE -> errorMessage = "SSL 인증서 검증 오류";
                case ERROR_BAD_URL -> errorMessage = "bad url";
                case ERROR_FILE -> errorMessage = "파일 오류";
                case ERROR_FILE_NOT_FOUND -> errorMessage = "파일을 찾을 수 없음";
                case ERROR_TOO_MANY_REQUESTS -> errorMessage = "너무 많은 요청이 발생";
                default -> errorMessage = "";
            }
            Log.d("onReceivedError", String.valueOf(error.getErrorCode()));

            DialogBuilder builder = new DialogBuilder(this.controller.activity);
            DialogParams params = builder.params;
            params.iconId = R.drawable.ic_dialog;
            // Same format as the audio client, for example "[-6]" followed by the
            // connection-failure label in parentheses.
            params.message = "[" + errorCode + "] 학습 컨텐츠를 로드하다가 오류가 발생하였습니다. (" + errorMessage + ")";
            builder.show();
        } else {
            DialogBuilder builder = new DialogBuilder(this.controller.activity);
            DialogParams params = builder.params;
            params.iconId = R.drawable.ic_dialog;
            params.message = "[400] 학습 컨텐츠를 로드하다가 오류가 발생하였습니다. (" + error + ")";
            builder.show();
        }
    }
}
