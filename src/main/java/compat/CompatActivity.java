/*
 * Runs the compat steps around the platform's own. onCreate restores the state registry and
 * notifies ready listeners before super.onCreate. onSaveInstanceState lets registry providers
 * write after the platform's state. Listeners must be added before onCreate, because this class
 * notifies them only there.
 */
package compat;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import state.StateController;

import widget.ToolbarDecor;

// An activity with the compat layer: a state registry, context-ready listeners, a UI delegate and the bar.
public class CompatActivity extends Activity {
    public final StateController stateController = new StateController();
    public final UiDelegateImpl delegate = new UiDelegateImpl(this);
    private final List<ContextReadyListener> readyListeners = new ArrayList<>();

    public final void addOnReadyListener(ContextReadyListener listener) {
        readyListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a first launch savedInstanceState is null, so restored is null too.
        stateController.registry.restore(savedInstanceState);
        for (ContextReadyListener listener : readyListeners) {
            listener.onContextReady();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateController.registry.save(outState);
    }

    // The window's action bar, or null where there is none.
    public final BarController getBarController() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new BarController(new ToolbarDecor(actionBar));
    }
}
