/*
 * Robolectric tests of the detail dialogs that the page bridge opens: the show delay, the close
 * button and window.close, rebuilding, view height, audio playback and the load-error dialog. The
 * main page's bridge is a DetailController. The detail page's bridge is an AudioDetailController,
 * found under the same bfInterface name in the dialog's web view. Time moves only when the main
 * looper is idled.
 */
package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;
import air.kr.android.hanbit.jusansmart.R;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.io.FileNotFoundException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    private static final String DETAIL = "file:///android_asset/res/html/detail.html";
    /**
     * A shared looper shadow; idle and idleFor move the clock and run the tasks that fall due.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private DetailController mainBridge;

    @Before
    public void launch() {
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        mainBridge = (DetailController) shadowOf(activity.webview).getJavascriptInterface("bfInterface");
    }

    // Runs the posted dialog task, then checks that the dialog shows 800 ms later, not before.
    private void showsAfter800ms(Dialog dialog) {
        looper.idleFor(Duration.ofMillis(799));
        assertFalse(dialog.isShowing());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(dialog.isShowing());
    }

    /**
     * Opens a detail dialog from the main page and waits the 800 ms, then returns the bridge
     * exposed by that dialog's web view.
     */
    private AudioDetailController detailBridge() {
        mainBridge.showDetail(DETAIL, false);
        looper.idleFor(Duration.ofMillis(800));
        return (AudioDetailController) shadowOf(mainBridge.getWebView()).getJavascriptInterface("bfInterface");
    }

    @Test
    public void mainPageOpensADetailDialogThatItsCloseButtonCloses() {
        // idle runs the task posted at once, and the 800 ms wait is checked separately.
        mainBridge.showDetail(DETAIL, true);
        looper.idle();
        showsAfter800ms(mainBridge.dialog);
        WebView web = mainBridge.getWebView();
        assertEquals(DETAIL, shadowOf(web).getLastLoadedUrl());
        assertNotNull(mainBridge.dialog.findViewById(R.id.imageView));
        // Closing hides the dialog and destroys its web view.
        mainBridge.dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(mainBridge.dialog.isShowing());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void detailPageOpensTheNextDialogAsHighAsFullscreenAsks() {
        AudioDetailController bridge = detailBridge();
        // With true, the view's height is expected to equal the bridge's height field.
        bridge.showDetail(DETAIL, true);
        looper.idle();
        showsAfter800ms(bridge.dialog);
        WebView first = bridge.getWebView();
        assertEquals(bridge.height, first.getLayoutParams().height);

        // Asked again while it shows, the dialog is rebuilt: the old web view goes
        bridge.showDetail(DETAIL, false);
        looper.idle();
        assertTrue(shadowOf(first).wasDestroyCalled());
        // -1 is MATCH_PARENT, so with false the view fills the dialog.
        assertEquals(-1, bridge.getWebView().getLayoutParams().height);
        looper.idleFor(Duration.ofMillis(800));
        bridge.dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(bridge.dialog.isShowing());
        assertTrue(shadowOf(bridge.getWebView()).wasDestroyCalled());
    }

    @Test
    public void windowCloseDismissesEitherDetailDialog() {
        AudioDetailController bridge = detailBridge();
        bridge.showDetail(DETAIL, false);
        looper.idleFor(Duration.ofMillis(800));
        // onCloseWindow on either web view, nested or main, destroys that view and dismisses its
        // dialog.
        for (WebView web : new WebView[] {bridge.getWebView(), mainBridge.getWebView()}) {
            shadowOf(web).getWebChromeClient().onCloseWindow(web);
            assertTrue(shadowOf(web).wasDestroyCalled());
        }
        assertFalse(bridge.dialog.isShowing());
        assertFalse(mainBridge.dialog.isShowing());
    }

    @Test
    public void playAudioPlaysTheAssetAndReleasesItWhenDone() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each MediaPlayer's shadow and gives every source a 500 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        AudioDetailController bridge = detailBridge();

        bridge.playAudio("tone.wav");
        looper.idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // After the 500 ms duration, playback completes and the player ends in END, its released
        // state.
        looper.idleFor(Duration.ofMillis(500));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());

        // A missing asset throws FileNotFoundException straight out of playAudio, on the calling
        // thread.
        assertThrows(FileNotFoundException.class, () -> bridge.playAudio("missing.wav"));
    }

    @Test
    public void aDetailPageThatFailsToLoadShowsTheErrorDialog() {
        AudioDetailController bridge = detailBridge();
        bridge.showDetail(DETAIL, false);
        looper.idleFor(Duration.ofMillis(800));
        // Each message is the code in brackets, a fixed sentence and a per-code description; both
        // web views are expected to show the same text for the same code.
        String[] expected = {
            "[-2] 학습 컨텐츠를 로드하다가 오류가 발생하였습니다. (서버/프록시 호스트 이름 조회 실패)",
            "[-14] 학습 컨텐츠를 로드하다가 오류가 발생하였습니다. (파일을 찾을 수 없음)"};
        int[] codes = {-2, -14};
        WebView[] views = {mainBridge.getWebView(), bridge.getWebView()};
        for (int i = 0; i < 2; i++) {
            for (WebView web : views) {
                // The error dialog is expected even though REQUEST is not for the main frame.
                shadowOf(web).getWebViewClient().onReceivedError(web, REQUEST, error(codes[i]));
                assertEquals(expected[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            }
        }
    }

    /**
     * A minimal error with a fixed code; the expected messages use their own per-code wording, not
     * this description.
     */
    private static WebResourceError error(int code) {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "error " + code;
            }
        };
    }

    // A request for a part of the page: the web view client's default handling ignores it.
    private static final WebResourceRequest REQUEST = (WebResourceRequest) Proxy.newProxyInstance(
            WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> false);
}
