/*
 * Maps its mode onto a JsChromeClient, mode 3 to client mode 1 and any other mode to 2, then calls
 * onCloseWindow with no WebView.
 */
package app.listeners;

import android.view.View;

import app.webview.JsChromeClient;

// Mode 3 closes an AudioDetailController's dialog, mode 4 a DetailController's, as window.close() does.
public final class ButtonClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public ButtonClickListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        new JsChromeClient(mode == 3 ? 1 : 2, owner).onCloseWindow(null);
    }
}
