/*
 * Hosts a single full-window WebView that shows a page bundled in the app's assets. onCreate
 * inflates the layout, finds the WebView and configures it. It then attaches a JsChromeClient that
 * turns page alerts and confirms into native dialogs, and exposes a DetailController to page
 * scripts before loading the page. onBackPressed walks back through the WebView's history before
 * it leaves the activity. The webview and binding fields are set only in onCreate, so any use
 * before that throws through NullChecks.
 */
package air.kr.android.hanbit.jusansmart;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import app.webview.JsChromeClient;
import app.webview2.DetailController;

import compat.BarController;
import compat.CompatActivity;
import compat.ContextReadyListener;

import core.ActivityBinding;

import runtime.NullChecks;

import state.CompatStateProvider;

import util.Numbers;

import widget.ToolbarDecor;

public final class FullscreenActivity extends CompatActivity {

     public WebView webview;
     public ActivityBinding binding;

     /**
      * Registers the appcompat state provider and the ready listener at construction, so both are
      * in place before onCreate runs.
      */
     public FullscreenActivity() {
          stateController.registry.registerProvider("androidx:appcompat", new CompatStateProvider(this));
          addOnReadyListener(new ContextReadyListener(this));
     }

     /**
      * Back first pops one WebView history entry. Only when no history is left does it fall back
      * to the default behaviour and also finish the activity.
      */
     @Override
     public final void onBackPressed() {
          if (this.webview == null) {
               NullChecks.throwUninitialized("webview");
               throw null;
          }
     
          if (this.webview.canGoBack()) {
               WebView webview = this.webview;
               if (webview == null) {
                    NullChecks.throwUninitialized("webview");
                    throw null;
               }
               webview.goBack();
          } else {
               super.onBackPressed();
               finish();
          }
     }

     @Override
     public final void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          View inflate = this.getLayoutInflater().inflate(R.layout.main_activity, null, false);

          // Only the subtrees of the root's direct children are searched. A root that is not a
          // ViewGroup leaves this null, which leads to the exception below.
          WebView mainWebView = null;
          // 1. 자식 뷰 그룹인지 확인 (LinearLayout은 ViewGroup에서 상속)
          if (inflate instanceof ViewGroup) {
               ViewGroup viewGroup = (ViewGroup) inflate;

               // 2. 모든 자식 뷰를 순회

               for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View childView = viewGroup.getChildAt(i);

                    // 3. 순회하면서 findViewById를 시도하여 id를 찾을 때까지 실행
                    mainWebView = childView.findViewById(R.id.webview_main);

                    // R.id.webview_main을 찾으면 루프 중단
                    if (mainWebView != null) {
                         break;
                    }
               }
          }

          if (mainWebView == null) {
               // The message names the missing id by its resource name, so a renamed or removed
               // view is easy to spot.
               String resourceName = inflate.getResources().getResourceName(R.id.webview_main);
               throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
          }

          // The layout root must be a LinearLayout, because any other root type makes this cast
          // throw.
          LinearLayout root = (LinearLayout) inflate;
          this.binding = new ActivityBinding(root, mainWebView);
          setContentView(root);

          BarController bar = getBarController();
          if (bar != null) {
               ToolbarDecor decor = bar.decor;
               int options = decor.displayOptions;
               bar.displayHomeSet = true;
               // Clearing and then setting the up-button bit adds it and keeps the other flags.
               // For example, options 8 gives (8 & ~4) | 4 = 12.
               decor.setDisplayOptions((options & ~ActionBar.DISPLAY_HOME_AS_UP) | ActionBar.DISPLAY_HOME_AS_UP);
          }

          ActivityBinding binding = this.binding;
          if (binding == null) {
               NullChecks.throwUninitialized("binding");
               throw null;
          }
          this.webview = binding.webView;
          WebSettings settings = this.webview.getSettings();
          settings.setJavaScriptEnabled(true);
          settings.setSupportMultipleWindows(true);
          settings.setJavaScriptCanOpenWindowsAutomatically(true);
          settings.setCacheMode(WebSettings.LOAD_DEFAULT);
          settings.setUseWideViewPort(true); //wide viewport를 사용하도록 한다.
          settings.setDisplayZoomControls(true); //줌 기능 사용
          // Pages are not zoomed out to fit the screen width on first load, even though the wide
          // viewport is on.
          settings.setLoadWithOverviewMode(false);
          settings.setDomStorageEnabled(true); // 로컬 스토리지 (localStorage) 사용여부
          settings.setAllowFileAccess(true); //file 엑서스 허용
          settings.setAllowFileAccessFromFileURLs(true); // file URI에서 접근 허용
          settings.setAllowUniversalAccessFromFileURLs(false);
          // Text is drawn at 89 percent of its normal size.
          settings.setTextZoom(89);
          settings.setMediaPlaybackRequiresUserGesture(false); // 미디어 플레이어가 자동으로 실행되게
          settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 웹뷰에서 혼합 콘텐츠(HTTP/HTTPS) 사용 가능하게
          WebView webView2 = this.webview;
          if (webView2 != null) {
               webView2.setWebChromeClient(new JsChromeClient(0, this));
               int scaledWidth;
               // From API 30 the width comes from the current window bounds, and older releases
               // use the default display's width. Either value is divided by 1.6 and rounded, so a
               // width of 1080 gives 675 for DetailController.
               if (Build.VERSION.SDK_INT >= 30) {
                    scaledWidth = Numbers.round(getWindowManager().getCurrentWindowMetrics().getBounds().width() / 1.6);
               } else {
                    scaledWidth = Numbers.round(getWindowManager().getDefaultDisplay().getWidth() / 1.6);
               }

               WebView webView3 = this.webview;
               if (webView3 != null) {
                    // The interface is added before loadUrl because a WebView injects such objects
                    // only on the next page load. Page scripts reach it under the name
                    // bfInterface.
                    webView3.addJavascriptInterface(new DetailController(this, scaledWidth), "bfInterface");
                    WebView webView4 = this.webview;
                    if (webView4 != null) {
                         webView4.loadUrl("file:///android_asset/core/horizontal.html");
                         return;
                    } else {
                         NullChecks.throwUninitialized("webview");
                         throw null;
                    }
               }
               NullChecks.throwUninitialized("webview");
               throw null;
          }
          NullChecks.throwUninitialized("webview");
          throw null;
     }
}
