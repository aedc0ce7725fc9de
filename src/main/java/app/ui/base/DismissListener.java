/*
 * Dialog dismiss listener that calls updateLayoutLabel on the owning DebugFragment on every
 * dismiss.
 */
package app.ui.base;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DebugFragment owner;

    public DismissListener(DebugFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        owner.updateLayoutLabel();
    }
}
