/*
 * One shared Extras instance reached through INSTANCE; the private constructor blocks any other.
 */
package app.extras;

public final class EmptyExtras extends Extras {
    public static final EmptyExtras INSTANCE = new EmptyExtras();

    private EmptyExtras() {
    }
}
