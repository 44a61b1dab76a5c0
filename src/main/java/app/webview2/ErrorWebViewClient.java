/*
 * Web view client for the AudioDetailController dialog. When a page finishes, it hides the
 * placeholder and shows the web view. When a request fails, it opens an alert through
 * DialogBuilder that names the error code and a label. It reads the placeholder and web view
 * fields that DetailDialogTask assigned before attaching this client.
 */
package app.webview2;

import air.kr.android.hanbit.jusansmart.R;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import compat.DialogParams;

import dialog.DialogBuilder;

import runtime.NullChecks;

public final class ErrorWebViewClient extends WebViewClient {
    public final AudioDetailController controller;

    public ErrorWebViewClient(AudioDetailController controller) {
        super();
        this.controller = controller;
    }


    @Override
    public final void onPageFinished(WebView view, String url) {
        // Only a non-null URL triggers the swap, and the placeholder must already be assigned or
        // throwUninitialized is called.
        if (url != null) {
            AudioDetailController controller = this.controller;
            ImageView placeholder = controller.placeholder;
            if (placeholder == null) {
                NullChecks.throwUninitialized("placeholder");
                throw null;
            }
            placeholder.setVisibility(View.INVISIBLE);
            controller.getWebView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPageStarted(WebView wview, String url, Bitmap favicon) {
        super.onPageStarted(wview, url, favicon);
    }

    /**
     * This callback fires for every failed request, subresources included, so a single page load
     * can open several alerts.
     */
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        String errorMessage;
        super.onReceivedError(view, request, error);

        // The error code is read only on SDK 23 and above; below that, the message uses a fixed
        // [400] and the error object's string form.
        if (Build.VERSION.SDK_INT >= 23) {
            NullChecks.checkNotNull(error);

            int errorCode = error.getErrorCode();
            // Codes -1 through -15 each get a Korean label; any other code leaves the label empty.
            switch (errorCode) {
                case -1:
                    errorMessage = "알수 없는 오류";
                    break;
                case -2:
                    errorMessage = "서버/프록시 호스트 이름 조회 실패";
                    break;
                case -3:
                    errorMessage = "인증 스킴 오류";
                    break;
                case -4:
                    errorMessage = "인증 실패";
                    break;
                case -5:
                    errorMessage = "프록시 사용자 인증 실패";
                    break;
                case -6:
                    errorMessage = "서버 연결 실패";
                    break;
                case -7:
                    errorMessage = "서버 읽기/쓰기 실패";
                    break;
                case -8:
                    errorMessage = "타임 아웃";
                    break;
                case -9:
                    errorMessage = "리디렉션";
                    break;
                case -10:
                    errorMessage = "지원되지 않는 URI";
                    break;
                case -11:
                    errorMessage = "SSL 인증서 검증 오류";
                    break;
                case -12:
                    errorMessage = "bad url";
                    break;
                case -13:
                    errorMessage = "파일 오류";
                    break;
                case -14:
                    errorMessage = "파일을 찾을 수 없음";
                    break;
                case -15:
                    errorMessage = "너무 많은 요청이 발생";
                    break;
                default:
                    errorMessage = "";
                    break;
            }

            Log.d("onReceivedError", String.valueOf(error.getErrorCode()));
            // The alert uses the owning activity as its context and the ic_dialog icon.
            DialogBuilder builder = new DialogBuilder(this.controller.activity);
            DialogParams params = builder.params;
            params.iconId = R.drawable.ic_dialog;
            // For code -8 the message starts with "[-8]" and ends with the timeout label in
            // parentheses.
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
