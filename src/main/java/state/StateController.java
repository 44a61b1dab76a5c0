/*
 * Its one registry is made with it and, being final, is never replaced.
 */
package state;

// Holds an activity's state registry.
public final class StateController {
    public final StateRegistry registry = new StateRegistry();
}
