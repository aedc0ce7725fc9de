package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding of a layout included by LargeFormBinding whose only view is its root card: LargeFormBinding
 * passes the card twice (as root and as card) and the layout variant it was bound from (0).
 */
public final class IncludedCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;
    @NonNull
    public final MaterialCardView card;
    /** Which layout variant the card came from; LargeFormBinding passes 0. */
    public final int layoutType;

    public IncludedCardBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
            int layoutType) {
        this.rootView = rootView;
        this.card = card;
        this.layoutType = layoutType;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /** The included layout is the card alone, so it is both root and card. */
    @NonNull
    public static IncludedCardBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        MaterialCardView card = (MaterialCardView) rootView;
        return new IncludedCardBinding(card, card, 0);
    }
}
