/*
 * Binds the basket card layout: a FrameLayout root with a card, an icon, a label and two
 * TickerView counters for count and total. The two inflate overloads inflate the layout without
 * letting the inflater attach it, add it to the parent only when asked, and pass the root to bind.
 * bind checks five ids in a fixed order and stops at the first missing one. Its child views match
 * LayoutSearchCartBinding in kind, but that binding has a CoordinatorLayout root and other ids and
 * field names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

/**
 * Binding of layout led.xml: the basket card of the menu screens (included as "basket"): the card,
 * its icon, the item count ticker, the label and the total ticker.
 */
public final class LedBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TickerView countTicker;
    @NonNull
    public final PepperTextView label;
    @NonNull
    public final TickerView totalTicker;

    /**
     * countTicker and totalTicker are both TickerView, so passing them in the wrong order compiles
     * and swaps the two counters.
     */
    public LedBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView card, @NonNull ImageView icon, @NonNull TickerView countTicker, @NonNull PepperTextView label, @NonNull TickerView totalTicker) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.countTicker = countTicker;
        this.label = label;
        this.totalTicker = totalTicker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LedBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the caller decides where the root goes and which
        // layout params it gets.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the result is the FrameLayout root itself and not
        // the parent.
        View root = inflater.inflate(R.layout.led, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static LedBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks here with id set to the view being sought, so only the first
        // missing id in order is reported.
        missingId: {
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.countTicker;
            TickerView countTicker = ViewBindings.findChildViewById(rootView, id);
            if (countTicker == null) {
                break missingId;
            }
            id = R.id.label;
            PepperTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.totalTicker;
            TickerView totalTicker = ViewBindings.findChildViewById(rootView, id);
            if (totalTicker == null) {
                break missingId;
            }
            // The cast to FrameLayout runs only after all five lookups succeed; another root type
            // throws ClassCastException.
            return new LedBinding((FrameLayout) rootView, card, icon, countTicker, label, totalTicker);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
