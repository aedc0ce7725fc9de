/*
 * Handles a click on one suggestion row of a SuggestionAdapter. The position captured at
 * construction is looked up in the adapter's items at click time, not when the row was bound. Mode
 * 0 copies the text into the fragment's search input and hides the keyboard. Any other mode hands
 * the text to the checkout presenter's applySuggestion.
 */
package app.basket;

import android.view.View;

import kotlin.collections.CollectionsKt;
import app.checkout.BaseCheckoutPresenter;

public final class SuggestionClickListener implements View.OnClickListener {
    public final SuggestionAdapter holder;
    public final int mode;
    public final int position;

    public SuggestionClickListener(SuggestionAdapter suggestionAdapter, int position, int mode) {
        this.mode = mode;
        this.holder = suggestionAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SuggestionAdapter suggestionAdapter = this.holder;
                // getOrNull yields null for a position out of range, for example after the list
                // shrank, so such a click does nothing.
                String str = (String) CollectionsKt.getOrNull(suggestionAdapter.items, this.position);
                if (str != null) {
                    BasketFragment basketFragment = suggestionAdapter.host;
                    basketFragment.getTypedBinding().searchInput.setText(str);
                    BasketFragment.hideKeyboardAndUnfocus(basketFragment);
                    return;
                }
                return;
            default:
                SuggestionAdapter suggestionAdapter2 = this.holder;
                String str2 = (String) CollectionsKt.getOrNull(suggestionAdapter2.items, this.position);
                if (str2 != null) {
                    ((BaseCheckoutPresenter) suggestionAdapter2.host.getPresenter()).applySuggestion(str2);
                    return;
                }
                return;
        }
    }
}
