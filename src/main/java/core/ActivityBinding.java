/*
 * Plain holder for the root layout and its WebView, both fixed when it is built.
 */
package core;

import android.webkit.WebView;
import android.widget.LinearLayout;

// The views of the main activity's layout.
public final class ActivityBinding {
    public final LinearLayout root;
    public final WebView webView;

    public ActivityBinding(LinearLayout root, WebView webView) {
        this.root = root;
        this.webView = webView;
    }
}
