/*
 * Wraps one result as a Runnable so an Executor can deliver it; run hands code and extra unchanged
 * to the loader's callback.
 */
package app.fontloader;

import java.io.Serializable;

// Hands a result to the loader's callback.
public final class ResultRunnable implements Runnable {
    public final AssetFontLoader loader;
    public final int code;
    public final Serializable extra;

    public ResultRunnable(AssetFontLoader loader, int code, Serializable extra) {
        this.loader = loader;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        loader.callback.onResult(code, extra);
    }
}
