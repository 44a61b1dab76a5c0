/*
 * Pairs a ToolbarDecor with a displayHomeSet flag that starts false.
 */
package compat;

import widget.ToolbarDecor;

// Wraps a window's action bar.
public final class BarController {
    public final ToolbarDecor decor;
    public boolean displayHomeSet;

    public BarController(ToolbarDecor decor) {
        this.decor = decor;
    }
}
