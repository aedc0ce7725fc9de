package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding of layout activity_bill_main.xml: the root and the views its callers read.
 * actionButton<-backButton(sim)
 * bottomContainer<-checkoutFragmentContainer(sim)
 * mainLayout<-swipeLayout(sim)
 * totalText<-totalAmount(sim)
 * bodyText<-chooseItems(type)
 * contentContainer<-appbar(order)
 * headerText<-genericError(type)
 * infoText<-cardViewAdditionalInfo(order)
 * itemsList<-recycler(type)
 * scrim<-cardViewBackground(type)
 * swipeRefresh<-floatingCheckoutButton(order)
 * titleText<-innerChild(order)
 */
public final class ActivityBillMainBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final AppCompatImageView actionButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppBarLayout contentContainer;
    @NonNull
    public final MaterialCardView infoText;
    @NonNull
    public final View scrim;
    @NonNull
    public final FragmentContainerView bottomContainer;
    @NonNull
    public final PepperTextView bodyText;
    @NonNull
    public final CustomFontTextView closeButton;
    @NonNull
    public final FloatingActionButton swipeRefresh;
    @NonNull
    public final PepperTextView headerText;
    @NonNull
    public final ConstraintLayout titleText;
    @NonNull
    public final SwipeRefreshLayout mainLayout;
    @NonNull
    public final PepperTextView totalText;
    @NonNull
    public final CustomFontTextView toWallet;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView itemsList;

    public ActivityBillMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppCompatImageView actionButton, @NonNull LinearLayout bottomLayout, @NonNull AppBarLayout contentContainer, @NonNull MaterialCardView infoText, @NonNull View scrim, @NonNull FragmentContainerView bottomContainer, @NonNull PepperTextView bodyText, @NonNull CustomFontTextView closeButton, @NonNull FloatingActionButton swipeRefresh, @NonNull PepperTextView headerText, @NonNull ConstraintLayout titleText, @NonNull SwipeRefreshLayout mainLayout, @NonNull PepperTextView totalText, @NonNull CustomFontTextView toWallet, @NonNull Toolbar toolbar, @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.contentContainer = contentContainer;
        this.infoText = infoText;
        this.scrim = scrim;
        this.bottomContainer = bottomContainer;
        this.bodyText = bodyText;
        this.closeButton = closeButton;
        this.swipeRefresh = swipeRefresh;
        this.headerText = headerText;
        this.titleText = titleText;
        this.mainLayout = mainLayout;
        this.totalText = totalText;
        this.toWallet = toWallet;
        this.toolbar = toolbar;
        this.itemsList = itemsList;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBillMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bill_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityBillMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back_button;
            AppCompatImageView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.appbar;
            AppBarLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.card_view_additional_info;
            MaterialCardView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.card_view_background;
            View scrim = ViewBindings.findChildViewById(rootView, id);
            if (scrim == null) {
                break missingId;
            }
            id = R.id.checkout_fragment_container;
            FragmentContainerView bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }
            id = R.id.choose_items;
            PepperTextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }
            id = R.id.close_button;
            CustomFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.floating_checkout_button;
            FloatingActionButton swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }
            id = R.id.generic_error;
            PepperTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.innerChild;
            ConstraintLayout titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            SwipeRefreshLayout mainLayout = (SwipeRefreshLayout) rootView;
            id = R.id.total_amount;
            PepperTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.to_wallet;
            CustomFontTextView toWallet = ViewBindings.findChildViewById(rootView, id);
            if (toWallet == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList == null) {
                break missingId;
            }
            return new ActivityBillMainBinding((SwipeRefreshLayout) rootView, actionButton, bottomLayout, contentContainer, infoText, scrim, bottomContainer, bodyText, closeButton, swipeRefresh, headerText, titleText, mainLayout, totalText, toWallet, toolbar, itemsList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
