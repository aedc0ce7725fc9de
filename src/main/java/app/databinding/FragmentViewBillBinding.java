/*
 * Gives callers typed references to the 23 views of the bill screen layout, plus its FrameLayout
 * root. inflate inflates the layout without attaching it, adds it to the parent only when asked,
 * and then passes the root to bind. bind looks each view up by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The constructor only stores
 * its 24 arguments, so every field is final and refers to exactly the view bind found. Nothing
 * here sets content, visibility or listeners.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout fragment_view_bill.xml: the root and the views its callers read.
 */
public final class FragmentViewBillBinding implements ViewBinding {
    /**
     * Outermost view of the layout and the value getRoot returns; bind casts the view it is given
     * to this type.
     */
    @NonNull
    public final FrameLayout rootView;
    /**
     * Second of four list sections. Like the third and fourth, it has a recycler, a card and a
     * title, while the first section has a recycler and a card but no title field.
     */
    @NonNull
    public final RecyclerView secondListRecycler;
    @NonNull
    public final MaterialCardView secondListCard;
    @NonNull
    public final PepperTextView secondListTitle;
    /**
     * Found among the root's children, never the root itself, because findChildViewById does not
     * match the view it starts from.
     */
    @NonNull
    public final NestedScrollView contentContainer;
    @NonNull
    public final RecyclerView firstListRecycler;
    @NonNull
    public final MaterialCardView firstListCard;
    /**
     * Part of the first of two placeholder groups: the mpo group has a container, an icon, a text
     * and a body, while the plain group further down has only a container and a text.
     */
    @NonNull
    public final PepperTextView mpoPlaceholderBody;
    @NonNull
    public final LinearLayout mpoPlaceholderContainer;
    @NonNull
    public final ImageView mpoPlaceholderIcon;
    @NonNull
    public final PepperTextView mpoPlaceholderText;
    /**
     * A Material FloatingActionButton, unlike the pay and secondary buttons, which are
     * PepperButton.
     */
    @NonNull
    public final FloatingActionButton floatingButton;
    @NonNull
    public final PepperButton payButton;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final MaterialCardView paymentsControlCard;
    @NonNull
    public final RecyclerView thirdListRecycler;
    @NonNull
    public final MaterialCardView thirdListCard;
    @NonNull
    public final PepperTextView thirdListTitle;
    /**
     * Container of the second placeholder group; it holds only the text below, with no icon or
     * body field.
     */
    @NonNull
    public final LinearLayout placeholderContainer;
    @NonNull
    public final PepperTextView placeholderText;
    @NonNull
    public final PepperButton secondaryButton;
    @NonNull
    public final RecyclerView fourthListRecycler;
    @NonNull
    public final MaterialCardView fourthListCard;
    @NonNull
    public final PepperTextView fourthListTitle;

    /**
     * Parameters follow the same order as bind's lookups and the field declarations. Many share a
     * type (six PepperTextView, five MaterialCardView, four RecyclerView, three LinearLayout, two
     * PepperButton), so an argument put in the wrong place still compiles and binds the wrong
     * view.
     */
    public FragmentViewBillBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView secondListRecycler, @NonNull MaterialCardView secondListCard, @NonNull PepperTextView secondListTitle, @NonNull NestedScrollView contentContainer, @NonNull RecyclerView firstListRecycler, @NonNull MaterialCardView firstListCard, @NonNull PepperTextView mpoPlaceholderBody, @NonNull LinearLayout mpoPlaceholderContainer, @NonNull ImageView mpoPlaceholderIcon, @NonNull PepperTextView mpoPlaceholderText, @NonNull FloatingActionButton floatingButton, @NonNull PepperButton payButton, @NonNull LinearLayout buttonsContainer, @NonNull MaterialCardView paymentsControlCard, @NonNull RecyclerView thirdListRecycler, @NonNull MaterialCardView thirdListCard, @NonNull PepperTextView thirdListTitle, @NonNull LinearLayout placeholderContainer, @NonNull PepperTextView placeholderText, @NonNull PepperButton secondaryButton, @NonNull RecyclerView fourthListRecycler, @NonNull MaterialCardView fourthListCard, @NonNull PepperTextView fourthListTitle) {
        this.rootView = rootView;
        this.secondListRecycler = secondListRecycler;
        this.secondListCard = secondListCard;
        this.secondListTitle = secondListTitle;
        this.contentContainer = contentContainer;
        this.firstListRecycler = firstListRecycler;
        this.firstListCard = firstListCard;
        this.mpoPlaceholderBody = mpoPlaceholderBody;
        this.mpoPlaceholderContainer = mpoPlaceholderContainer;
        this.mpoPlaceholderIcon = mpoPlaceholderIcon;
        this.mpoPlaceholderText = mpoPlaceholderText;
        this.floatingButton = floatingButton;
        this.payButton = payButton;
        this.buttonsContainer = buttonsContainer;
        this.paymentsControlCard = paymentsControlCard;
        this.thirdListRecycler = thirdListRecycler;
        this.thirdListCard = thirdListCard;
        this.thirdListTitle = thirdListTitle;
        this.placeholderContainer = placeholderContainer;
        this.placeholderText = placeholderText;
        this.secondaryButton = secondaryButton;
        this.fourthListRecycler = fourthListRecycler;
        this.fourthListCard = fourthListCard;
        this.fourthListTitle = fourthListTitle;
    }

    /**
     * Covariant override of ViewBinding.getRoot: returns the same object bind received, typed as
     * FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentViewBillBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): nothing is attached, and the root carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViewBillBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout root. With true it would
        // return the parent, and bind would cast the parent to FrameLayout.
        View root = inflater.inflate(R.layout.fragment_view_bill, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static FragmentViewBillBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup below follows one pattern: set id, find the view, and break on null. After a
        // break, id still holds the failing id for the message.
        missingId: {
            id = R.id.secondListRecycler;
            // findChildViewById is generic, so the cast to each declared type happens at the
            // assignment; a view with the right id but another class throws ClassCastException
            // here.
            RecyclerView secondListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondListRecycler == null) {
                break missingId;
            }
            id = R.id.secondListCard;
            MaterialCardView secondListCard = ViewBindings.findChildViewById(rootView, id);
            if (secondListCard == null) {
                break missingId;
            }
            id = R.id.secondListTitle;
            PepperTextView secondListTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondListTitle == null) {
                break missingId;
            }
            id = R.id.contentContainer;
            // The scroll container is checked only after the second list section is complete, so
            // its absence is reported only if all three of that section's views were found.
            NestedScrollView contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.firstListRecycler;
            RecyclerView firstListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (firstListRecycler == null) {
                break missingId;
            }
            id = R.id.firstListCard;
            MaterialCardView firstListCard = ViewBindings.findChildViewById(rootView, id);
            if (firstListCard == null) {
                break missingId;
            }
            id = R.id.mpoPlaceholderBody;
            PepperTextView mpoPlaceholderBody = ViewBindings.findChildViewById(rootView, id);
            if (mpoPlaceholderBody == null) {
                break missingId;
            }
            id = R.id.mpoPlaceholderContainer;
            LinearLayout mpoPlaceholderContainer = ViewBindings.findChildViewById(rootView, id);
            if (mpoPlaceholderContainer == null) {
                break missingId;
            }
            id = R.id.mpoPlaceholderIcon;
            ImageView mpoPlaceholderIcon = ViewBindings.findChildViewById(rootView, id);
            if (mpoPlaceholderIcon == null) {
                break missingId;
            }
            id = R.id.mpoPlaceholderText;
            PepperTextView mpoPlaceholderText = ViewBindings.findChildViewById(rootView, id);
            if (mpoPlaceholderText == null) {
                break missingId;
            }
            id = R.id.floatingButton;
            // The lookup order decides which id is reported when several are missing, not whether
            // binding fails; any one null aborts the whole bind.
            FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
            if (floatingButton == null) {
                break missingId;
            }
            id = R.id.payButton;
            PepperButton payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }
            id = R.id.paymentsControlCard;
            MaterialCardView paymentsControlCard = ViewBindings.findChildViewById(rootView, id);
            if (paymentsControlCard == null) {
                break missingId;
            }
            id = R.id.thirdListRecycler;
            RecyclerView thirdListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (thirdListRecycler == null) {
                break missingId;
            }
            id = R.id.thirdListCard;
            MaterialCardView thirdListCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdListCard == null) {
                break missingId;
            }
            id = R.id.thirdListTitle;
            PepperTextView thirdListTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdListTitle == null) {
                break missingId;
            }
            id = R.id.placeholderContainer;
            LinearLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
            if (placeholderContainer == null) {
                break missingId;
            }
            id = R.id.placeholderText;
            PepperTextView placeholderText = ViewBindings.findChildViewById(rootView, id);
            if (placeholderText == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            PepperButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.fourthListRecycler;
            RecyclerView fourthListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (fourthListRecycler == null) {
                break missingId;
            }
            id = R.id.fourthListCard;
            MaterialCardView fourthListCard = ViewBindings.findChildViewById(rootView, id);
            if (fourthListCard == null) {
                break missingId;
            }
            id = R.id.fourthListTitle;
            PepperTextView fourthListTitle = ViewBindings.findChildViewById(rootView, id);
            if (fourthListTitle == null) {
                break missingId;
            }
            // Reached only when all 23 lookups returned views; the root cast throws
            // ClassCastException if the layout root is not a FrameLayout.
            return new FragmentViewBillBinding((FrameLayout) rootView, secondListRecycler, secondListCard, secondListTitle, contentContainer, firstListRecycler, firstListCard, mpoPlaceholderBody, mpoPlaceholderContainer, mpoPlaceholderIcon, mpoPlaceholderText, floatingButton, payButton, buttonsContainer, paymentsControlCard, thirdListRecycler, thirdListCard, thirdListTitle, placeholderContainer, placeholderText, secondaryButton, fourthListRecycler, fourthListCard, fourthListTitle);
        }
        // For example, if payButton is the first view missing, id was last set to R.id.payButton,
        // so the message ends with that id's resource name in package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException although nothing was dereferenced; bind does not catch
        // it, so it reaches whoever called inflate or bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
