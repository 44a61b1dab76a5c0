/*
 * Runs one of three startup jobs chosen by the type passed in. Type 0 only hands a type 1 task to
 * a background thread, and type 1 runs InstallSupport.install. Any other type syncs app locales on
 * API 33 and later and then sets UiDelegate.localesSynced on every release. The locale path reads
 * the platform locale service through the first live UiDelegate's context, and writes stored
 * language tags back when the platform reports none.
 */
package app.fontloader;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import collection.CompactSet;
import collection.CompactSetIterator;

import compat.LocaleListHelper;
import compat.LocaleServiceHelper;
import compat.UiDelegate;
import compat.UiDelegateImpl;

import i18n.Locales;
import i18n.PlatformLocales;

import locale.LocaleStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class StartupTask implements Runnable {
  public final int type;
  public final Context context;

  public StartupTask(Context context, int type) {
    this.type = type;
    this.context = context;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (type) {
      case 0:
        // A pool with no core threads and at most one worker runs the install off the calling
        // thread. With a zero keep-alive, the worker ends once its queue is empty.
        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 1));
        return;
      case 1:
        {
          TaskRunner runner = new TaskRunner();
          InstallSupport.install(context, runner, InstallSupport.defaultCallback, false);
          return;
        }
      default:
        {
          int sdk = Build.VERSION.SDK_INT;
          if (sdk >= 33) {
            ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // Stored locales are applied once, until the service component is enabled
            if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
              Locales locales;
              if (sdk >= 33) {
                CompactSet activeDelegates = UiDelegate.activeDelegates;
                CompactSetIterator iterator = new CompactSetIterator(activeDelegates);
                Object localeService = null;
                // Delegates are held weakly, so cleared references and delegates without a context
                // are skipped. The first delegate that has a context supplies the locale service.
                while (true) {
                  if (!iterator.hasNext()) {
                    break;
                  }
                  UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                  if (delegate != null) {
                    Context delegateContext = ((UiDelegateImpl) delegate).context;
                    if (delegateContext != null) {
                      localeService = delegateContext.getSystemService("locale");
                      break;
                    }
                  }
                }
                if (localeService != null) {
                  LocaleList localeList = LocaleServiceHelper.getLocales(localeService);
                  locales = new Locales(new PlatformLocales(localeList));
                } else {
                  // With no live delegate the locales count as empty, which makes the stored tags
                  // be applied below.
                  locales = Locales.EMPTY;
                }
              } else {
                Locales requested = UiDelegate.requestedLocales;
                if (requested == null) {
                  locales = Locales.EMPTY;
                } else {
                  locales = requested;
                }
              }
              // Stored tags are pushed to the platform only when it reports no locales, so a
              // non-empty platform list is left untouched. For example, an empty list plus stored
              // tags restores the saved languages.
              if (locales.list.isEmpty()) {
                String tagsForDefaultLocales = LocaleStore.readTags(context);
                Object systemService = context.getSystemService("locale");
                if (systemService != null) {
                  LocaleServiceHelper.setLocales(systemService, LocaleListHelper.forLanguageTags(tagsForDefaultLocales));
                }
              }
              // DONT_KILL_APP keeps the process running while the component state changes.
              context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
          }
          // Set on every path, including releases below 33 where nothing is synced.
          UiDelegate.localesSynced = true;
          return;
        }
    }
  }
}
