/*
 * Refreshes the fragment's suggestion popup whenever the watched view's focus changes. It passes
 * the popup and item list captured at construction to BasketFragment.updateSuggestionPopup.
 */
package app.basket;

import android.view.View;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

public final class PopupFocusListener implements View.OnFocusChangeListener {
    public final ArrayList<String> items;
    public final ListPopupWindow popup;
    public final BasketFragment fragment;

    public PopupFocusListener(BasketFragment basketFragment, ListPopupWindow listPopupWindow, ArrayList arrayList) {
        this.fragment = basketFragment;
        this.popup = listPopupWindow;
        this.items = arrayList;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus, because hasFocus is ignored and the fragment's
        // helper decides what the popup shows.
        BasketFragment.updateSuggestionPopup(this.fragment, this.popup, this.items);
    }
}
