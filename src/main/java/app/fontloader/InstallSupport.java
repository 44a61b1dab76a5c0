/*
 * Reads the whole profile asset into memory and compares its version bytes with the loader's
 * signature for the running SDK. Only if they match is the asset written unchanged over the app's
 * current-profile file. Each outcome goes to AssetFontLoader.postResult as one RESULT_ code and an
 * extra. A write is remembered by the package's lastUpdateTime in private preferences, so an
 * unchanged install is skipped unless forced.
 */
package app.fontloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import core.InstallCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Executor;

// Installs the app's baseline profile (asset dexopt/baseline.prof) as the device's current profile for the app.
public final class InstallSupport {
    // The profile version that each SDK wants, as it follows the magic "pro\0".
    public static final byte[] sdk24 = {'0', '0', '1', 0};
    public static final byte[] sdk26 = {'0', '0', '5', 0};
    public static final byte[] sdk27 = {'0', '0', '9', 0};
    public static final byte[] sdk28 = {'0', '1', '0', 0};
    public static final byte[] sdk31 = {'0', '1', '5', 0};

    /**
     * The extra sent with each code is SDK_INT for an unsupported SDK, the version text for a
     * wrong version, the exception when not writable, and null otherwise.
     */
    public static final int RESULT_WRITTEN = 1;
    public static final int RESULT_ALREADY_WRITTEN = 2;
    public static final int RESULT_UNSUPPORTED_SDK = 3;
    public static final int RESULT_NOT_WRITABLE = 4;
    public static final int RESULT_WRONG_VERSION = 5;
    public static final int RESULT_NO_PROFILE = 6;

    public static final InstallCallback defaultCallback = new InstallCallback();

    private InstallSupport() {
    }

    /**
     * force bypasses only the already-written check; the asset is still read and its version
     * checked.
     */
    public static void install(Context context, Executor executor, ResultCallback callback, boolean force) {
        String packageName = context.getPackageName();
        File currentProfile = new File(new File("/data/misc/profiles/cur/0", packageName), "primary.prof");
        AssetFontLoader loader = new AssetFontLoader(
                context.getAssets(), executor, callback, "dexopt/baseline.prof", currentProfile);
        // With no signature nothing is opened; on SDK 35 the default callback logs "result 3: 35".
        if (loader.signature == null) {
            loader.postResult(RESULT_UNSUPPORTED_SDK, Build.VERSION.SDK_INT);
            return;
        }
        SharedPreferences written = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
        // try-with-resources skips close on a null resource, so a missing asset just reports
        // RESULT_NO_PROFILE.
        try (FileInputStream in = loader.openAssetStream(context.getAssets(), loader.name)) {
            if (in == null) {
                loader.postResult(RESULT_NO_PROFILE, null);
                return;
            }
            long installTime = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
            // Example: a stored 1700 and a lastUpdateTime of 1700 with force false stop here; a
            // newer install, or force, goes on.
            if (!force && written.getLong("writtenFor", -1) == installTime) {
                loader.postResult(RESULT_ALREADY_WRITTEN, null);
                return;
            }
            ByteArrayOutputStream profile = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                profile.write(buffer, 0, n);
            }
            // These are set before the version check, so the loader keeps the bytes even when the
            // write is refused.
            loader.digest = profile.toByteArray();
            loader.loaded = true;
            // On SDK 31 a "010\0" profile fails here and is reported with the extra "010\0".
            byte[] version = Arrays.copyOfRange(loader.digest, 4, 8);
            if (!Arrays.equals(version, loader.signature)) {
                // Transcoding between versions is not done: the profile is left as it is.
                loader.postResult(RESULT_WRONG_VERSION, new String(version, StandardCharsets.US_ASCII));
                return;
            }
            // A missing profile directory makes this throw FileNotFoundException, which is
            // reported as RESULT_NOT_WRITABLE.
            try (FileOutputStream out = new FileOutputStream(loader.file)) {
                out.write(loader.digest);
            }
            // The time is recorded only after a full write, so a failed write is tried again on
            // the next call.
            written.edit().putLong("writtenFor", installTime).apply();
            loader.postResult(RESULT_WRITTEN, null);
        } catch (IOException | PackageManager.NameNotFoundException e) {
            loader.postResult(RESULT_NOT_WRITABLE, e);
        }
    }
}
