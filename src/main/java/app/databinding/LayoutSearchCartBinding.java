/*
 * Wraps the basket bar layout: a CoordinatorLayout root holding a card, an arrow image, a title
 * and two TickerView counters. inflate always inflates detached, adds the root to the parent only
 * when asked, and hands it to bind. bind resolves the five child views by id in order and throws,
 * naming the first missing one. Every field is final and set once by the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

/**
 * Binding of layout layout_search_cart.xml, included as PreOrderMenuSearchBinding.cartLayout: the
 * result bar's basket card with its arrow, title, item count and total.
 */
public final class LayoutSearchCartBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final MaterialCardView cvBasketContainer;
    @NonNull
    public final ImageView ivArrowUp;
    @NonNull
    public final PepperTextView resultsTitle;
    /**
     * A TickerView from the robinhood ticker library, which animates changes to its text. Count
     * and total are separate views and are updated independently.
     */
    @NonNull
    public final TickerView tickerCount;
    @NonNull
    public final TickerView tickerTotal;

    /**
     * tickerCount and tickerTotal share a type, so swapping those two arguments compiles and swaps
     * the counters.
     */
    public LayoutSearchCartBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialCardView cvBasketContainer, @NonNull ImageView ivArrowUp, @NonNull PepperTextView resultsTitle, @NonNull TickerView tickerCount, @NonNull TickerView tickerTotal) {
        this.rootView = rootView;
        this.cvBasketContainer = cvBasketContainer;
        this.ivArrowUp = ivArrowUp;
        this.resultsTitle = resultsTitle;
        this.tickerCount = tickerCount;
        this.tickerTotal = tickerTotal;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attach; the root gets layout params only
        // when a caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchCartBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent but never attached by the inflater, so the returned view is the
        // layout's own root and bind can cast it.
        View root = inflater.inflate(R.layout.layout_search_cart, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static LayoutSearchCartBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, and a null breaks out of this labeled block with that
        // id. For example, a missing tickerCount is reported even when tickerTotal is also
        // missing.
        missingId: {
            id = R.id.cvBasketContainer;
            MaterialCardView cvBasketContainer = ViewBindings.findChildViewById(rootView, id);
            if (cvBasketContainer == null) {
                break missingId;
            }
            id = R.id.ivArrowUp;
            ImageView ivArrowUp = ViewBindings.findChildViewById(rootView, id);
            if (ivArrowUp == null) {
                break missingId;
            }
            id = R.id.resultsTitle;
            PepperTextView resultsTitle = ViewBindings.findChildViewById(rootView, id);
            if (resultsTitle == null) {
                break missingId;
            }
            id = R.id.tickerCount;
            TickerView tickerCount = ViewBindings.findChildViewById(rootView, id);
            if (tickerCount == null) {
                break missingId;
            }
            id = R.id.tickerTotal;
            TickerView tickerTotal = ViewBindings.findChildViewById(rootView, id);
            if (tickerTotal == null) {
                break missingId;
            }
            // The cast to CoordinatorLayout happens last; a root of another type fails with
            // ClassCastException instead of the missing-view error.
            return new LayoutSearchCartBinding((CoordinatorLayout) rootView, cvBasketContainer, ivArrowUp, resultsTitle, tickerCount, tickerTotal);
        }
        // Reached only via break; the message carries the full resource name of the first id not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
