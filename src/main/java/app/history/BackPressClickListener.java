/*
 * Click listener that sends a tap to the host activity's back-press dispatcher. Both switch
 * branches do the same thing, so every actionId triggers a back press.
 */
package app.history;

import android.view.View;

public final class BackPressClickListener implements View.OnClickListener {
    public final int actionId;
    public final HistoryFragment fragment;

    public BackPressClickListener(HistoryFragment historyFragment, int i) {
        this.actionId = i;
        this.fragment = historyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
        }
    }
}
