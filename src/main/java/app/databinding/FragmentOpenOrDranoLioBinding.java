/*
 * Holds typed references to two parallel groups of views in the fragment_open_or_drano_lio layout,
 * under a FrameLayout root. Each group is made of a text, a MaterialCardView, a LinearLayout, an
 * ImageView and a card text. inflate builds the tree and passes it to bind. bind resolves the ten
 * ids in order, first group then second, and constructs the binding only when all of them are
 * found. A single absent id aborts the whole bind with a NullPointerException naming it, so bind
 * never returns a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding of layout fragment_open_or_drano_lio.xml: the root and the views its callers read.
 */
public final class FragmentOpenOrDranoLioBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final PepperTextView firstText;
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final PepperTextView firstCardText;
    @NonNull
    public final PepperTextView secondText;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final PepperTextView secondCardText;

    /**
     * Takes the ten children in the same order bind finds them, first group then second; swapping
     * two arguments of the same type, such as firstText and firstCardText, would still compile and
     * cross the two fields.
     */
    public FragmentOpenOrDranoLioBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView firstText, @NonNull MaterialCardView firstCard, @NonNull LinearLayout firstLayout, @NonNull ImageView firstImage, @NonNull PepperTextView firstCardText, @NonNull PepperTextView secondText, @NonNull MaterialCardView secondCard, @NonNull LinearLayout secondLayout, @NonNull ImageView secondImage, @NonNull PepperTextView secondCardText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.firstCard = firstCard;
        this.firstLayout = firstLayout;
        this.firstImage = firstImage;
        this.firstCardText = firstCardText;
        this.secondText = secondText;
        this.secondCard = secondCard;
        this.secondLayout = secondLayout;
        this.secondImage = secondImage;
        this.secondCardText = secondCardText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOpenOrDranoLioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOpenOrDranoLioBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Whatever parent is given, the false argument keeps the inflater from attaching, so the
        // tree is attached at most once, by the addView below.
        View root = inflater.inflate(R.layout.fragment_open_or_drano_lio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentOpenOrDranoLioBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id searched for last, so on a break it identifies the missing view;
        // with firstText through firstCardText found but secondText absent, the message names
        // secondText and the other four second-group views are never looked up.
        missingId: {
            id = R.id.firstText;
            PepperTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.firstCard;
            // findChildViewById is generic, so a view with this id but of another class would fail
            // with ClassCastException on this assignment rather than producing the missing-view
            // message.
            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }
            id = R.id.firstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }
            id = R.id.firstImage;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }
            id = R.id.firstCardText;
            PepperTextView firstCardText = ViewBindings.findChildViewById(rootView, id);
            if (firstCardText == null) {
                break missingId;
            }
            id = R.id.secondText;
            PepperTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.secondCard;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }
            id = R.id.secondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }
            id = R.id.secondImage;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }
            id = R.id.secondCardText;
            PepperTextView secondCardText = ViewBindings.findChildViewById(rootView, id);
            if (secondCardText == null) {
                break missingId;
            }
            // Reached only after all ten lookups succeed; the root cast here throws
            // ClassCastException if the layout's root is not a FrameLayout.
            return new FragmentOpenOrDranoLioBinding((FrameLayout) rootView, firstText, firstCard, firstLayout, firstImage, firstCardText, secondText, secondCard, secondLayout, secondImage, secondCardText);
        }
        // Reached only through a break, with id set to the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
