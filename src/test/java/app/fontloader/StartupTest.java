/*
 * Tests the start-up work: the profile install's result codes at several SDK levels, and the
 * one-time sync of stored locale tags into the application locales, which also enables the holder
 * service. SDK_INT is overwritten per test and put back to 35 afterwards. Stored tags and the
 * synced flag are reset before each test because both are shared process state.
 */
package app.fontloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import air.kr.android.hanbit.jusansmart.FullscreenActivity;

import android.app.Application;
import android.app.LocaleManager;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import compat.UiDelegate;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ComponentName holder =
            new ComponentName(app, "androidx.appcompat.app.AppLocalesMetadataHolderService");
    private final List<Object> results = new ArrayList<>();
    /**
     * Records calls in order, and each result adds two entries, code then extra: the first result
     * sits at indexes 0 and 1, the second at 2 and 3.
     */
    private final ResultCallback recorder = new ResultCallback() {
        @Override
        public void onAssetCompressed() {
            results.add("compressed");
        }

        @Override
        public void onResult(int code, Object extra) {
            results.add(code);
            results.add(extra);
        }
    };

    @Before
    public void storeLocaleTags() {
        // commit writes synchronously, so the tags are in place before any activity launches.
        app.getSharedPreferences("locales", 0).edit().putString("tags", "ko-KR,en-US").commit();
        // The flag is static, so a sync in an earlier test would otherwise suppress this test's
        // sync.
        UiDelegate.localesSynced = false;
    }

    @After
    public void restoreSdk() {
        setSdk(35);
    }

    private static void setSdk(int sdk) {
        // Overwrites the static final field by reflection, so later reads of Build.VERSION.SDK_INT
        // see the new value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private LocaleList appLocales() {
        return app.getSystemService(LocaleManager.class).getApplicationLocales();
    }

    @Test
    public void appStartReportsTheProfileInstallResult() throws InterruptedException {
        List<String> heard = List.of();
        // Polls up to 250 times, 20 ms apart, about 5 seconds, since the result is expected
        // asynchronously; 3 is RESULT_UNSUPPORTED_SDK with SDK_INT 35 as the extra.
        for (int i = 0; i < 250 && !heard.contains("result 3: 35"); i++) {
            Thread.sleep(20);
            heard = ShadowLog.getLogsForTag("ProfileInstall").stream().map(log -> log.msg).collect(Collectors.toList());
        }
        assertTrue(heard.toString(), heard.contains("result 3: 35"));
    }

    @Test
    public void profileInstallResultsOnSupportedSdks() throws Exception {
        setSdk(28);
        // System resources' assets lack the profile asset, so the first call gives
        // RESULT_NO_PROFILE.
        ContextWrapper withoutProfile = new ContextWrapper(app) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        };
        InstallSupport.install(withoutProfile, new TaskRunner(), recorder, false);
        // The app's profile is the version SDK 28 wants, but the device's profile folder is not here to write
        InstallSupport.install(app, new TaskRunner(), recorder, false);
        // The expected results are [6, null] for the first call and [4, exception] for the second,
        // the exception coming from opening the file under /data/misc/profiles.
        assertEquals(InstallSupport.RESULT_NO_PROFILE, results.get(0));
        assertEquals(InstallSupport.RESULT_NOT_WRITABLE, results.get(2));
        assertTrue(results.get(3) instanceof FileNotFoundException);

        results.clear();
        setSdk(31);
        InstallSupport.install(app, new TaskRunner(), recorder, false);
        // On SDK 31 the packaged version no longer matches, so its four bytes come back as text,
        // NUL included.
        assertEquals(List.of(InstallSupport.RESULT_WRONG_VERSION, "010\0"), results);

        results.clear();
        setSdk(28);
        long installTime = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).lastUpdateTime;
        // With the current time stored, the unforced call stops as already written, while the
        // forced call goes on and fails at the write.
        app.getSharedPreferences("profile", 0).edit().putLong("writtenFor", installTime).commit();
        InstallSupport.install(app, new TaskRunner(), recorder, false);
        InstallSupport.install(app, new TaskRunner(), recorder, true);
        assertEquals(InstallSupport.RESULT_ALREADY_WRITTEN, results.get(0));
        assertEquals(InstallSupport.RESULT_NOT_WRITABLE, results.get(2));
    }

    @Test
    public void launchSyncsTheStoredLocalesOnce() {
        FullscreenActivity activity = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        assertEquals(LocaleList.forLanguageTags("ko-KR,en-US"), appLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(holder));
        assertTrue(UiDelegate.localesSynced);

        // Once synced, a direct mode 2 run does not apply the stored tags again, so the emptied
        // locales stay empty.
        app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.getEmptyLocaleList());
        new StartupTask(activity, 2).run();
        assertTrue(appLocales().isEmpty());
    }

    @Test
    public void localeSyncKeepsChosenLocalesAndWaitsForSdk33() {
        setSdk(32);
        // Below SDK 33 the launch still marks the sync done, but it leaves the holder service in
        // its default state.
        Robolectric.buildActivity(FullscreenActivity.class).setup();
        assertTrue(UiDelegate.localesSynced);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                app.getPackageManager().getComponentEnabledSetting(holder));

        setSdk(35);
        app.getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags("en-US"));
        // Back on 35 with en-US already chosen, a direct mode 2 run keeps en-US rather than the
        // stored tags, and it enables the service.
        new StartupTask(app, 2).run();
        assertEquals(LocaleList.forLanguageTags("en-US"), appLocales());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(holder));
    }
}
