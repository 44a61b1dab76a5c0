/*
 * Runnable that acts on a DetailController from the main thread, either showing its dialog or
 * flipping the placeholder and web view between visible and invisible. DetailDialogTask posts mode
 * 0, and RevealWebViewClient posts modes 1 and 2.
 */
package app.webview2;

import android.view.View;
import android.widget.ImageView;

import runtime.NullChecks;

// mode 0 shows the dialog, 1 covers the page with the placeholder, any other mode reveals the page.
public final class ViewRevealTask implements Runnable {

    public final int mode;
    public final DetailController owner;

    public ViewRevealTask(DetailController detailController, int mode) {
        this.mode = mode;
        this.owner = detailController;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Runs 800 ms after DetailDialogTask started loading the page.
                this.owner.dialog.show();
                return;
            case 1:
                DetailController detailController = this.owner;
                ImageView placeholder = detailController.placeholder;
                if (placeholder == null) {
                    NullChecks.throwUninitialized("placeholder");
                    throw null;
                } else {
                    // The placeholder and web view are always set as an opposite pair, so exactly
                    // one of them is visible afterwards.
                    placeholder.setVisibility(View.VISIBLE);
                    detailController.getWebView().setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                // Mode 2 arrives 15 s after a page finish and undoes the cover that mode 1 applied
                // at 0.3 s.
                detailController = this.owner;
                placeholder = detailController.placeholder;
                if (placeholder == null) {
                    NullChecks.throwUninitialized("placeholder");
                    throw null;
                } else {
                    placeholder.setVisibility(View.INVISIBLE);
                    detailController.getWebView().setVisibility(View.VISIBLE);
                    return;
                }
        }
    }
}
