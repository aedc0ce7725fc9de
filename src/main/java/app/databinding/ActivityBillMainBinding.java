/*
 * Wraps the views of the bill screen layout, whose root is a SwipeRefreshLayout. inflate builds
 * the tree and passes it to bind, which looks up fifteen children by id in a fixed order and hands
 * them to the constructor. The constructor then uses require to look up eight more views: the
 * toolbar title and the additional info card's views. Several fields are the same object under two
 * names: closeButton and actionToolbarBtn, innerChild and rootLayout, and rootView and
 * swipeRefresh. A listener or text set through one name therefore reaches the widget the other
 * name holds.
 */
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
 * swipeRefresh<-swipeLayout(words)
 * totalText<-totalAmount(words)
 * bottomContainer<-checkoutFragmentContainer(sim)
 * actionButton<-floatingCheckoutButton(type)
 * bodyText<-chooseItems(type)
 * contentContainer<-appbar(type)
 * headerText<-genericError(type)
 * infoText<-toWallet(type)
 * itemsList<-recycler(type)
 * mainLayout<-cardViewAdditionalInfo(type)
 * scrim<-cardViewBackground(type)
 * backButton<-backButton(order); titleText: the toolbar title, looked up by the constructor
 */
public final class ActivityBillMainBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppBarLayout contentContainer;
    @NonNull
    public final MaterialCardView mainLayout;
    @NonNull
    public final View scrim;
    @NonNull
    public final FragmentContainerView bottomContainer;
    @NonNull
    public final PepperTextView bodyText;
    @NonNull
    public final CustomFontTextView closeButton;
    /** The toolbar button that opens the tab's info (users, PIN, passphrase): closeButton. */
    @NonNull
    public final CustomFontTextView actionToolbarBtn;
    @NonNull
    public final FloatingActionButton actionButton;
    @NonNull
    public final PepperTextView headerText;
    @NonNull
    public final ConstraintLayout innerChild;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final PepperTextView totalText;
    @NonNull
    public final CustomFontTextView infoText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView itemsList;

    // The inner layout under the name the bill observer uses as its transition scene root.
    @NonNull
    public final ConstraintLayout rootLayout;
    // The toolbar title (onMessage sets it) and the views of the additional info card; the inflater
    // does not pass them, so the constructor looks them up.
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView additionalInfoHeader;
    @NonNull
    public final LinearLayout additionalInfoContainer;
    @NonNull
    public final PepperTextView messageText;
    @NonNull
    public final PepperTextView tableDetailsText;
    @NonNull
    public final PepperTextView passphraseText;
    @NonNull
    public final PepperTextView pinText;
    @NonNull
    public final LinearLayout usersContainer;

    /**
     * Besides storing the seventeen views it is passed, the constructor searches rootView for
     * eight more. Calling it directly with a tree that lacks any of them throws
     * NullPointerException even when every argument is non-null.
     */
    public ActivityBillMainBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppCompatImageView backButton, @NonNull LinearLayout bottomLayout, @NonNull AppBarLayout contentContainer, @NonNull MaterialCardView mainLayout, @NonNull View scrim, @NonNull FragmentContainerView bottomContainer, @NonNull PepperTextView bodyText, @NonNull CustomFontTextView closeButton, @NonNull FloatingActionButton actionButton, @NonNull PepperTextView headerText, @NonNull ConstraintLayout innerChild, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull PepperTextView totalText, @NonNull CustomFontTextView infoText, @NonNull Toolbar toolbar, @NonNull RecyclerView itemsList) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.bottomLayout = bottomLayout;
        this.contentContainer = contentContainer;
        this.mainLayout = mainLayout;
        this.scrim = scrim;
        this.bottomContainer = bottomContainer;
        this.bodyText = bodyText;
        this.closeButton = closeButton;
        // actionToolbarBtn is not a separate view but the same close_button instance, so anything
        // set on either field reaches one widget.
        this.actionToolbarBtn = closeButton;
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.innerChild = innerChild;
        this.swipeRefresh = swipeRefresh;
        this.totalText = totalText;
        this.infoText = infoText;
        this.toolbar = toolbar;
        this.itemsList = itemsList;
        // rootLayout is the innerChild ConstraintLayout and not the SwipeRefreshLayout that
        // getRoot returns.
        this.rootLayout = innerChild;
        // These lookups run on every construction, including the one bind makes, after all the
        // fields above are set. The first missing id, taken in the order written here, throws with
        // the same message format bind uses, so a missing titleText is reported before a missing
        // usersContainer.
        this.titleText = require(rootView, R.id.titleText);
        this.additionalInfoHeader = require(rootView, R.id.additionalInfoHeader);
        this.additionalInfoContainer = require(rootView, R.id.additionalInfoContainer);
        this.messageText = require(rootView, R.id.messageText);
        this.tableDetailsText = require(rootView, R.id.tableDetailsText);
        this.passphraseText = require(rootView, R.id.passphraseText);
        this.pinText = require(rootView, R.id.pinText);
        this.usersContainer = require(rootView, R.id.usersContainer);
    }

    /** A missing view throws with its resource name, as the inflater does. */
    @NonNull
    private static <T extends View> T require(@NonNull View rootView, int id) {
        // The result type is inferred from the field being assigned. A view of another class under
        // this id therefore fails with ClassCastException at the constructor's assignment, not
        // inside this method.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the id into its full resource name for the message. It throws
            // Resources.NotFoundException if the root's resources do not know the id.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return view;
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
        // Passing parent gives the root that parent's layout parameters, while false keeps the
        // inflater from attaching it. Attachment happens on the next lines, and attachToParent
        // true with a null parent throws there.
        View root = inflater.inflate(R.layout.activity_bill_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityBillMainBinding bind(@NonNull View rootView) {
        // Each step writes its id before searching. When a find returns null, the break leaves id
        // pointing at that view, and the code after the block reports it. Only the first missing
        // view in this order is named.
        int id;
        missingId: {
            id = R.id.back_button;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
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
            MaterialCardView mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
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
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.generic_error;
            PepperTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.innerChild;
            ConstraintLayout innerChild = ViewBindings.findChildViewById(rootView, id);
            if (innerChild == null) {
                break missingId;
            }
            // swipeRefresh needs no lookup because it is the root itself, cast here. A root that
            // is not a SwipeRefreshLayout throws ClassCastException before the remaining lookups
            // run.
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;
            id = R.id.total_amount;
            PepperTextView totalText = ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.to_wallet;
            CustomFontTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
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
            // Control reaches here only when all fifteen lookups succeeded, but the constructor's
            // own eight lookups can still throw.
            return new ActivityBillMainBinding((SwipeRefreshLayout) rootView, backButton, bottomLayout, contentContainer, mainLayout, scrim, bottomContainer, bodyText, closeButton, actionButton, headerText, innerChild, swipeRefresh, totalText, infoText, toolbar, itemsList);
        }
        // Reached only through a break, with id set to the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
