/*
 * Opens files packed in the app's assets and holds what a load needs: a name, a target file, a
 * callback and an executor. The constructor picks a byte array from InstallSupport that matches
 * the running SDK level. postResult wraps each result code and extra in a ResultRunnable and hands
 * it to that executor instead of running it on the caller's thread.
 */
package app.fontloader;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFontLoader {

    public FileEntry[] fileEntries;
    public final String name;
    public final File file;
    public final ResultCallback callback;
    public final Executor executor;
    public final byte[] signature;
    public byte[] digest;
    public boolean loaded = false;
    /**
     * Returns null instead of throwing when the asset cannot be opened as a file descriptor. Only
     * when the message mentions compression is onAssetCompressed also called, and other
     * IOExceptions still propagate.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
        FileInputStream fis = null;

        try {
            AssetFileDescriptor fd = assetManager.openFd(assetPath);

            fis = fd.createInputStream();

        } catch (FileNotFoundException e) {
            // Asset이 압축된 상태일 수 있음
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                callback.onAssetCompressed();
            }
            return null;
        }

        return fis;
    }

    public final void postResult(final int code, final Serializable extra) {
        executor.execute(new ResultRunnable(this, code, extra));
    }

    public AssetFontLoader(
            AssetManager assetManager, Executor executor, ResultCallback callback, String name, File file) {
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.file = file;

        final byte[] tst;
        int sdk = Build.VERSION.SDK_INT;
        // Release levels share arrays in bands: 24–25, 26, 27, 28–30 and 31–34. For example, SDK
        // 29 uses sdk28, and any level below 24 or above 34 leaves signature null.
        if (sdk >= 24 && sdk <= 34) {
            switch (sdk) {
                case 24:
                case 25:
                    tst = InstallSupport.sdk24;
                    break;
                case 26:
                    tst = InstallSupport.sdk26;
                    break;
                case 27:
                    tst = InstallSupport.sdk27;
                    break;
                case 28:
                case 29:
                case 30:
                    tst = InstallSupport.sdk28;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    tst = InstallSupport.sdk31;
                    break;
                default:
                    tst = null;
            }
        } else {
            tst = null;
        }
        this.signature = tst;
    }
}
