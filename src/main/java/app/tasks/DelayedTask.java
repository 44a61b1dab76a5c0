/*
 * Only mode 10 does anything, casting owner to AudioDetailController; for any other mode run is a
 * no-op.
 */
package app.tasks;

import app.webview2.AudioDetailController;

// Mode 10 shows an AudioDetailController's dialog.
public final class DelayedTask implements Runnable {
    public final int mode;
    public final Object owner;

    public DelayedTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (mode == 10) {
            ((AudioDetailController) owner).dialog.show();
        }
    }
}
