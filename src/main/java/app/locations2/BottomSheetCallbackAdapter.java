/*
 * Reacts to a bottom sheet's settled state in one of two ways, chosen by kind. With kind 0 the
 * owner is a LocationsFragment, and every new state number goes into its columnCount flow. With
 * any other kind the owner is a Dialog, which is cancelled once the sheet reaches the hidden
 * state.
 */
package app.locations2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import android.app.Dialog;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BottomSheetCallbackAdapter extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final Object owner;

    private void handleViewShown(View view) {
    }

    private void handleViewHidden(View view) {
    }

    /** Sliding changes nothing; only the settled states matter. */
    @Override
    public void onSlide(View view, float slideOffset) {
    }

    public void onViewUpdated(View view) {
        int kind = this.kind;
    }

    @Override
    public void onStateChanged(View view, int state) {
        switch (this.kind) {
            case 0:
                LocationsFragment fragment = (LocationsFragment) this.owner;
                Integer stateValue = state;
                MutableStateFlow columnCount = fragment.columnCount;
                columnCount.getClass();
                // Stores the raw BottomSheetBehavior constant, for example 3 when expanded or 4
                // when collapsed. The getClass call above throws NullPointerException first if
                // columnCount is null.
                columnCount.setValue(stateValue);
                return;
            default:
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    Dialog handler = (Dialog) this.owner;
                    handler.cancel();
                }
                return;
        }
    }

    public BottomSheetCallbackAdapter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
