/*
 * Robolectric tests of the main page's chrome client: JavaScript alerts and confirms open native
 * dialogs with a fixed title, message and icon, and the buttons or a cancel answer the JsResult.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {
    private static final String PAGE = "file:///android_asset/core/horizontal.html";
    /**
     * Each JsResult is built with answered::add as its receiver, so each confirm or cancel appends
     * that result here.
     */
    private final List<JsResult> answered = new ArrayList<>();
    private FullscreenActivity activity;
    private WebChromeClient client;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        // The client the activity set on its web view, called directly as a page would trigger it.
        client = shadowOf(activity.webview).getWebChromeClient();
    }

    /**
     * Checks the newest dialog's title, message and icon id, then returns the dialog for button
     * presses.
     */
    private AlertDialog shown(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(title, shadow.getTitle().toString());
        assertEquals(message, shadow.getMessage().toString());
        assertEquals(0x7f07009c, shadow.getIconId());
        return dialog;
    }

    @Test
    public void alertShowsANativeDialogWhoseOkConfirms() {
        JsResult result = new JsResult(answered::add);
        // Returning true means the client handles the alert itself instead of the default
        // handling.
        assertTrue(client.onJsAlert(activity.webview, PAGE, "저장했습니다", result));
        shown("알림", "저장했습니다").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs what the click posted to the main looper before the answer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(result), answered);
        assertTrue(result.getResult());
    }

    @Test
    public void confirmShowsANativeDialogWhoseOkConfirms() {
        JsResult result = new JsResult(answered::add);
        assertTrue(client.onJsConfirm(activity.webview, PAGE, "계속할까요?", result));
        // A confirm uses a different title from an alert, but OK answers it in the same way.
        shown("안내", "계속할까요?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(result), answered);
        assertTrue(result.getResult());
    }

    @Test
    public void confirmCanBeDeclinedAndBackDeclinesAnAlert() {
        JsResult confirm = new JsResult(answered::add);
        client.onJsConfirm(activity.webview, PAGE, "계속할까요?", confirm);
        // The negative button cancels the confirm, and that also counts as an answer.
        shown("안내", "계속할까요?").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(confirm).wasCancelled());

        JsResult alert = new JsResult(answered::add);
        client.onJsAlert(activity.webview, PAGE, "저장했습니다", alert);
        AlertDialog dialog = shown("알림", "저장했습니다");
        // An alert has no negative text, so its negative button is GONE.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        // Cancelling the dialog, as back would, cancels the alert's result.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(alert).wasCancelled());
    }
}
