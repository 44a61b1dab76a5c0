/*
 * The concrete delegate that each CompatActivity creates, with that activity as its context.
 */
package compat;

import android.content.Context;

public final class UiDelegateImpl extends UiDelegate {
    public final Context context;

    public UiDelegateImpl(Context context) {
        this.context = context;
    }
}
