/*
 * Each check returns at once for a non-null value and throws NullPointerException for null, with a
 * message naming the expression or parameter, e.g. checkParameter(null, "url") gives "Parameter
 * specified as non-null is null: url".
 */
package runtime;

// The null checks that the app's code makes on values it is handed.
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /**
     * Never returns; e.g. the name "webview" gives "lateinit property webview has not been
     * initialized".
     */
    public static void throwUninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }
}
