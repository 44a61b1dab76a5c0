/*
 * Registers the activity's delegate in the shared set, then runs StartupTask mode 2 only while
 * localesSynced is false.
 */
package compat;

import java.lang.ref.WeakReference;

import app.fontloader.StartupTask;

// Told that an activity's context is ready: its UI delegate goes live and, until done once, the locales are synced.
public final class ContextReadyListener {
    public final CompatActivity activity;

    public ContextReadyListener(CompatActivity activity) {
        this.activity = activity;
    }

    public void onContextReady() {
        // WeakReference equals is identity, so each call adds a new entry.
        UiDelegate.activeDelegates.add(new WeakReference<UiDelegate>(activity.delegate));
        if (!UiDelegate.localesSynced) {
            new StartupTask(activity, 2).run();
        }
    }
}
