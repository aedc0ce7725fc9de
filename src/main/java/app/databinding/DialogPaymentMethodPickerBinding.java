/*
 * Gathers the views of the payment-method picker dialog into typed final fields, so callers do not
 * look each one up. Either inflate method builds the view tree from the layout resource and passes
 * its root to bind. bind finds each required child by ID, casts it and hands them all to the
 * constructor; it can also be called on a tree that was inflated elsewhere. If any required ID is
 * absent, bind throws instead of returning a partly filled binding.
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
 * Binding of layout dialog_payment_method_picker.xml: the root and the views its callers read.
 * expiredBadge: the expiry badge card, wrapped in CropImageBinding as both root and card (as the inflater does).
 */
public final class DialogPaymentMethodPickerBinding implements ViewBinding {
    /**
     * The layout root, as passed to the constructor. bind casts its argument to LinearLayout only
     * after every lookup has succeeded, so a root of another type fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final LinearLayout addCardLayout;
    @NonNull
    public final ImageView addCardIcon;
    @NonNull
    public final PepperTextView addCardText;
    /**
     * Found under the ID paymentMethodPickerDivider, not under an ID of its own name. It is typed
     * as a plain View, so any view class in the layout is accepted.
     */
    @NonNull
    public final View divider;
    /**
     * Found under the ID badgeView and wrapped in bind; no lookup uses an expiredBadge ID.
     */
    @NonNull
    public final CropImageBinding expiredBadge;
    @NonNull
    public final LinearLayout savedCardLayout;
    @NonNull
    public final ImageView savedCardIcon;
    @NonNull
    public final PepperTextView savedCardText;
    @NonNull
    public final LinearLayout googlePayLayout;
    @NonNull
    public final PepperTextView googlePayText;
    @NonNull
    public final MaterialCardView contentCard;
    /**
     * Found under the ID title.
     */
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final LinearLayout expiredCardLayout;
    @NonNull
    public final ImageView expiredCardIcon;
    @NonNull
    public final PepperTextView expiredCardText;

    /**
     * Stores each argument as given, with no checks. Only bind guarantees that none is null and
     * that all come from one inflated tree, so a direct caller must keep both rules itself.
     */
    public DialogPaymentMethodPickerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addCardLayout, @NonNull ImageView addCardIcon, @NonNull PepperTextView addCardText, @NonNull View divider, @NonNull CropImageBinding expiredBadge, @NonNull LinearLayout savedCardLayout, @NonNull ImageView savedCardIcon, @NonNull PepperTextView savedCardText, @NonNull LinearLayout googlePayLayout, @NonNull PepperTextView googlePayText, @NonNull MaterialCardView contentCard, @NonNull PepperTextView titleText, @NonNull LinearLayout expiredCardLayout, @NonNull ImageView expiredCardIcon, @NonNull PepperTextView expiredCardText) {
        this.rootView = rootView;
        this.addCardLayout = addCardLayout;
        this.addCardIcon = addCardIcon;
        this.addCardText = addCardText;
        this.divider = divider;
        this.expiredBadge = expiredBadge;
        this.savedCardLayout = savedCardLayout;
        this.savedCardIcon = savedCardIcon;
        this.savedCardText = savedCardText;
        this.googlePayLayout = googlePayLayout;
        this.googlePayText = googlePayText;
        this.contentCard = contentCard;
        this.titleText = titleText;
        this.expiredCardLayout = expiredCardLayout;
        this.expiredCardIcon = expiredCardIcon;
        this.expiredCardText = expiredCardText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout the constructor received. This is the view to set as
        // dialog content or to add to a container.
        return rootView;
    }

    @NonNull
    public static DialogPaymentMethodPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPaymentMethodPickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, still supplies layout parameters for the root, but attaching is
        // left to the step below.
        View root = inflater.inflate(R.layout.dialog_payment_method_picker, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here, before bind runs.
            parent.addView(root);
        }
        // bind runs after the attach. A missing view therefore throws while the root is already a
        // child of parent.
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static DialogPaymentMethodPickerBinding bind(@NonNull View rootView) {
        // Set to each ID just before its lookup. On a break it holds exactly the ID that was not
        // found.
        int id;
        // Every successful lookup falls through to the return inside this block, and the first
        // null breaks out to the throw below. Only the first missing view in lookup order is
        // reported: if savedCardIcon and expiredCardText were both absent, the message would name
        // savedCardIcon.
        missingId: {
            id = R.id.addCardLayout;
            // findChildViewById searches the root's descendants, so an ID carried by the root view
            // itself is not found.
            LinearLayout addCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (addCardLayout == null) {
                break missingId;
            }
            id = R.id.addCardIcon;
            ImageView addCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (addCardIcon == null) {
                break missingId;
            }
            id = R.id.addCardText;
            PepperTextView addCardText = ViewBindings.findChildViewById(rootView, id);
            if (addCardText == null) {
                break missingId;
            }
            id = R.id.paymentMethodPickerDivider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.badgeView;
            View badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }
            // This cast comes after the null check. A badgeView that is not a MaterialCardView
            // throws ClassCastException instead of the missing-view error.
            MaterialCardView badgeCard = (MaterialCardView) badgeView;
            // The one card is passed twice, as both the wrapper's root and its card.
            CropImageBinding expiredBadge = new CropImageBinding(badgeCard, badgeCard, 0);
            id = R.id.savedCardLayout;
            LinearLayout savedCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (savedCardLayout == null) {
                break missingId;
            }
            id = R.id.savedCardIcon;
            ImageView savedCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (savedCardIcon == null) {
                break missingId;
            }
            id = R.id.savedCardText;
            PepperTextView savedCardText = ViewBindings.findChildViewById(rootView, id);
            if (savedCardText == null) {
                break missingId;
            }
            id = R.id.googlePayLayout;
            LinearLayout googlePayLayout = ViewBindings.findChildViewById(rootView, id);
            if (googlePayLayout == null) {
                break missingId;
            }
            id = R.id.googlePayText;
            PepperTextView googlePayText = ViewBindings.findChildViewById(rootView, id);
            if (googlePayText == null) {
                break missingId;
            }
            id = R.id.contentCard;
            MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
            if (contentCard == null) {
                break missingId;
            }
            id = R.id.title;
            PepperTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.expiredCardLayout;
            LinearLayout expiredCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (expiredCardLayout == null) {
                break missingId;
            }
            id = R.id.expiredCardIcon;
            ImageView expiredCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (expiredCardIcon == null) {
                break missingId;
            }
            id = R.id.expiredCardText;
            PepperTextView expiredCardText = ViewBindings.findChildViewById(rootView, id);
            if (expiredCardText == null) {
                break missingId;
            }
            // Reached only when all lookups succeeded, and all fifteen found views go to the
            // constructor in field order.
            return new DialogPaymentMethodPickerBinding((LinearLayout) rootView, addCardLayout, addCardIcon, addCardText, divider, expiredBadge, savedCardLayout, savedCardIcon, savedCardText, googlePayLayout, googlePayText, contentCard, titleText, expiredCardLayout, expiredCardIcon, expiredCardText);
        }
        // getResourceName turns the numeric ID into its qualified name, ending in id/ and the
        // entry name, for example id/googlePayText, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports an absent required view as a NullPointerException that carries that view's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
