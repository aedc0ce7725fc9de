package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.elnono.base.ui.custom_views.PepperTextView;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Covers three layouts. The constructors set layoutType 1, 0 and 2, and b() casts root to
 * AppBarLayout, MaxHeightFrameLayout or FrameLayout to match.
 */
public final class AppBarBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type of the root view.
    public final int layoutType;
    @NonNull
    public final ViewGroup root;
    @NonNull
    public final View second;
    @NonNull
    public final View first;
    @NonNull
    public final ViewGroup container;

    /**
     * bindToolbar passes the same AppBarLayout as both root and first.
     */
    public AppBarBinding(@NonNull AppBarLayout root, @NonNull AppBarLayout appBar,
            @NonNull CustomFontTextView second, @NonNull Toolbar container) {
        this.layoutType = 1;
        this.root = root;
        this.first = appBar;
        this.second = second;
        this.container = container;
    }

    public AppBarBinding(@NonNull MaxHeightFrameLayout root, @NonNull PepperTextView badge,
            @NonNull MaxHeightFrameLayout icon2, @NonNull RecyclerView icon1) {
        this.layoutType = 0;
        this.root = root;
        this.second = badge;
        this.first = icon2;
        this.container = icon1;
    }

    public AppBarBinding(@NonNull FrameLayout root,
            @NonNull ShapeableImageView image, @NonNull ImageScaleView badge, @NonNull LinearLayout info,
            @NonNull LinearLayout errorContainer) {
        this.layoutType = 2;
        this.root = root;
        this.first = image;
        this.second = badge;
        this.container = errorContainer;
    }

    /**
     * Binds an included app bar: an AppBarLayout root is the toolbar layout ({@link #bindToolbar}),
     * any other root the height-capped list layout.
     */
    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        if (rootView instanceof AppBarLayout) {
            return bindToolbar(rootView);
        }
        // id names the lookup in progress, so the exception reports the first missing view. It
        // moves to the second id only once the badge is found.
        int id = 2131362062;
        PepperTextView badge = (PepperTextView) ViewBindings.findChildViewById(rootView, R.id.appBarBadge);
        if (badge != null) {
            MaxHeightFrameLayout icon2 = (MaxHeightFrameLayout) rootView;
            RecyclerView icon1 = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.itemsView);
            if (icon1 != null) {
                // icon2 is the root itself, passed as both root and first.
                return new AppBarBinding(icon2, badge, icon2, icon1);
            }
            id = 2131362261;
        }
        // Reached when either lookup returns null; the message carries the resource name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AppBarBinding bindToolbar(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not an AppBarLayout throws
        // ClassCastException before any missing views are checked.
        AppBarLayout root = (AppBarLayout) rootView;
        int id = 2131362965;
        CustomFontTextView titleText = (CustomFontTextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText != null) {
            id = 2131362972;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new AppBarBinding(root, root, titleText, toolbar);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Names the home screen reads for the toolbar layout (layoutType 1).

    /** The app bar layout, the root of the toolbar layout. */
    @NonNull
    public AppBarLayout getAppBarLayout() {
        return (AppBarLayout) root;
    }

    /** The app bar whose background the home screen colours (the same app bar layout). */
    @NonNull
    public AppBarLayout getAppBarBackground() {
        return (AppBarLayout) first;
    }

    /** The title text of the toolbar layout. */
    @NonNull
    public CustomFontTextView getTitle() {
        return (CustomFontTextView) second;
    }

    /** The title text of the toolbar layout, under the name the auth screens use. */
    @NonNull
    public CustomFontTextView getTitleView() {
        return (CustomFontTextView) second;
    }

    /** The toolbar of the toolbar layout. */
    @NonNull
    public Toolbar getToolbar() {
        return (Toolbar) container;
    }

    // Names the pre-order menu reads for the filter panel layout (layoutType 0).

    /** The panel's list (the filter groups). */
    @NonNull
    public View getRecycler() {
        return container;
    }

    /** The panel's height-capped frame (the root itself). */
    @NonNull
    public View getPickerFrame() {
        return first;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (layoutType) {
            case 0:
                return (MaxHeightFrameLayout) root;
            case 1:
                return (AppBarLayout) root;
            default:
                return (FrameLayout) root;
        }
    }
}
