/*
 * Launch tests of the main activity under Robolectric: the bar flags, the web view's settings and
 * bridge, the first page, state across recreation, and back handling.
 */
package air.kr.android.hanbit.jusansmart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.os.Bundle;
import android.webkit.WebSettings;

import app.webview.JsChromeClient;
import app.webview2.DetailController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchShowsTheMainPageWithItsBridge() {
        // setup drives create, start and resume, so everything onCreate wires up is in place.
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        ActionBar bar = activity.getActionBar();
        ShadowWebView web = shadowOf(activity.webview);
        Object bridge = web.getJavascriptInterface("bfInterface");
        // Printed for reading in the test log; no assertion depends on it.
        System.out.println("first screen: title=" + activity.getTitle() + ", display options=" + bar.getDisplayOptions()
                + ", url=" + web.getLastLoadedUrl() + ", bfInterface=" + bridge.getClass().getName());

        // Masks out one flag, so other display options may also be set.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        WebSettings settings = activity.webview.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(89, settings.getTextZoom());
        // The page's client runs in mode 0, apart from the modes 1 and 2 that ButtonClickListener
        // uses.
        assertEquals(0, ((JsChromeClient) web.getWebChromeClient()).mode);
        int width = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
        // The bridge height is the width divided by 1.6, rounded: a width of 320 gives 200.
        assertEquals(Math.round(width / 1.6), ((DetailController) bridge).height);
        assertEquals("file:///android_asset/core/horizontal.html", web.getLastLoadedUrl());
    }

    @Test
    public void recreatedActivityGetsItsSavedState() {
        ActivityController<FullscreenActivity> controller = Robolectric.buildActivity(FullscreenActivity.class).setup();
        FullscreenActivity recreated = controller.recreate().get();
        Bundle restored = recreated.stateController.registry.restored;
        // The registry keeps the bundle it got back, and that bundle is expected to hold an entry
        // under androidx:appcompat.
        assertNotNull(restored.getBundle("androidx:appcompat"));
        // The new instance loads the start page again.
        assertEquals("file:///android_asset/core/horizontal.html", shadowOf(recreated.webview).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheWebViewThenFinishes() {
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        ShadowWebView web = shadowOf(activity.webview);
        // With two entries, the first back is spent on goBack and the activity stays; the second
        // back finishes it.
        web.pushEntryToHistory("file:///android_asset/core/horizontal.html");
        web.pushEntryToHistory("file:///android_asset/res/html/detail.html");
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
