/*
 * Logs at debug level as "result <code>", adding ": <extra>" when extra is non-null, e.g. "result
 * 3: 35".
 */
package core;

import android.util.Log;

import app.fontloader.ResultCallback;

// The profile install's default callback: it logs what it hears.
public final class InstallCallback implements ResultCallback {
    @Override
    public void onAssetCompressed() {
        Log.d("ProfileInstall", "the profile asset is compressed");
    }

    @Override
    public void onResult(int code, Object extra) {
        Log.d("ProfileInstall", "result " + code + (extra == null ? "" : ": " + extra));
    }
}
