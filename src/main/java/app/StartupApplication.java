/*
 * Once per process, after base setup, runs a StartupTask of mode 0 directly on the main thread.
 */
package app;

import android.app.Application;

import app.fontloader.StartupTask;

// Runs the start-up tasks once, as the app starts.
public final class StartupApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        new StartupTask(this, 0).run();
    }
}
