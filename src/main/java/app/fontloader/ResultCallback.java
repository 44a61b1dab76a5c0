/*
 * onResult takes an InstallSupport RESULT_ code and an extra that may be null.
 */
package app.fontloader;

// Hears how a profile install went.
public interface ResultCallback {
    void onAssetCompressed();

    void onResult(int code, Object extra);
}
