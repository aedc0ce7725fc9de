/*
 * Binds an app bar layout that holds a toolbar, back and cart buttons, a search bar, title,
 * subtitle and status texts, and a checkout button. bind runs its lookups as nested checks in a
 * fixed order. Before each lookup it sets id to the value to report if that lookup fails. When all
 * succeed it builds the binding; otherwise it throws naming the missing view. The constructor only
 * stores the views, and getRoot returns the app bar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.elnono.tenants.tenantname.R;
import com.google.android.material.appbar.AppBarLayout;
import com.elnono.base.ui.custom_views.PepperButton;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final BadgeIconButton cartButton;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final PepperTextView subtitleText;
    @NonNull
    public final PepperTextView statusText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final PepperButton checkoutButton;
    @NonNull
    public final AppBarLayout appBar;

    /**
     * Arguments are positional. subtitleText and statusText are both PepperTextView, so swapping
     * them still compiles but binds the wrong views.
     */
    public ToolbarBinding(@NonNull AppBarLayout appBar,
            @NonNull BadgeIconButton cartButton,  @NonNull AppCompatImageButton backButton,
            @NonNull LinearLayout searchBar,
            @NonNull CustomFontTextView titleText, @NonNull PepperTextView subtitleText,
            @NonNull PepperTextView statusText, @NonNull Toolbar toolbar,
            @NonNull PepperButton checkoutButton) {
        this.appBar = appBar;
        this.cartButton = cartButton;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.checkoutButton = checkoutButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return appBar;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The literal numbers only feed the error message; the lookups themselves use the R.id
        // fields. Each number is set just before its lookup, so the one reaching the throw belongs
        // to the first view that was null.
        int id = 2131361852;
        BadgeIconButton cartButton = (BadgeIconButton) ViewBindings.findChildViewById(rootView, R.id.cartButton);
        // Each level runs only if the previous view was found, giving eight nested lookups. Adding
        // a required view means another nested if with its own id assignment.
        if (cartButton != null) {
            id = 2131361853;
            AppCompatImageButton backButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, R.id.backButton);
            if (backButton != null) {
                id = 2131361887;
                LinearLayout searchBar = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.searchBar);
                if (searchBar != null) {
                    // The root is cast to AppBarLayout only after the first three lookups pass. If
                    // any of those three views is missing, it is reported before a wrong root type
                    // can throw ClassCastException.
                    AppBarLayout appBar = (AppBarLayout) rootView;
                    id = 2131362435;
                    CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, R.id.toolbarTitleText);
                    if (titleText != null) {
                        id = 2131362656;
                        PepperTextView subtitleText = (PepperTextView) ViewBindings.findChildViewById(rootView, R.id.toolbarSubtitleText);
                        if (subtitleText != null) {
                            id = 2131362907;
                            PepperTextView statusText = (PepperTextView) ViewBindings.findChildViewById(rootView, R.id.statusText);
                            if (statusText != null) {
                                id = 2131362972;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                if (toolbar != null) {
                                    id = 2131363019;
                                    PepperButton checkoutButton = (PepperButton) ViewBindings.findChildViewById(rootView, R.id.checkoutButton);
                                    if (checkoutButton != null) {
                                        // Reached only when all eight views were found. The
                                        // arguments follow the constructor's parameter order, with
                                        // the root app bar first.
                                        return new ToolbarBinding(appBar, cartButton, backButton,
                                                searchBar, titleText, subtitleText, statusText,
                                                toolbar, checkoutButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached by falling out of any failed level. getResourceName maps the stored number to
        // its full resource name, and throws Resources.NotFoundException instead if no resource
        // has that number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
