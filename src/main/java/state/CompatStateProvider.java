/*
 * Registered in a StateRegistry under a key; saveState ignores the activity and returns a fresh
 * Bundle on every call.
 */
package state;

import android.os.Bundle;

import compat.CompatActivity;

// Saves the compat layer's state of an activity; the layer keeps none beyond the platform's own,
// so it saves an empty bundle.
public final class CompatStateProvider {
    public final CompatActivity activity;

    public CompatStateProvider(CompatActivity activity) {
        this.activity = activity;
    }

    public Bundle saveState() {
        return new Bundle();
    }
}
