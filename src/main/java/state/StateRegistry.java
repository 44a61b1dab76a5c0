package state;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

// Providers save into the activity's saved state under their keys; what was saved comes back as restored.
public final class StateRegistry {
    /**
     * Insertion order is kept, so providers save in registration order; registering a key again
     * replaces the earlier provider.
     */
    private final Map<String, CompatStateProvider> providers = new LinkedHashMap<>();
    public Bundle restored;

    public void registerProvider(String key, CompatStateProvider provider) {
        providers.put(key, provider);
    }

    /**
     * Each bundle goes under its provider's key, overwriting any entry with that key.
     */
    public void save(Bundle outState) {
        for (Map.Entry<String, CompatStateProvider> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().saveState());
        }
    }

    /**
     * On a first launch this bundle is null.
     */
    public void restore(Bundle savedState) {
        restored = savedState;
    }
}
