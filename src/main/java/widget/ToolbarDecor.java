/*
 * Reads the bar's options once when built; each setDisplayOptions then writes the field and the
 * bar together, so the two stay equal while changes go through it.
 */
package widget;

import android.app.ActionBar;

// The action bar's display options; the bar takes on each change.
public final class ToolbarDecor {
    public final ActionBar actionBar;
    public int displayOptions;

    public ToolbarDecor(ActionBar actionBar) {
        this.actionBar = actionBar;
        this.displayOptions = actionBar.getDisplayOptions();
    }

    public void setDisplayOptions(int options) {
        displayOptions = options;
        actionBar.setDisplayOptions(options);
    }
}
