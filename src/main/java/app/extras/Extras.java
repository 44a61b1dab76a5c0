/*
 * Subclasses share one insertion-ordered map, so extras are read back in the order they were put.
 */
package app.extras;

import java.util.LinkedHashMap;
import java.util.Map;

// Extras handed to a creation, by key.
public abstract class Extras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
