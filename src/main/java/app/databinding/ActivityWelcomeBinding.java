/*
 * Gives typed access to the views of activity_welcome: the app bar, the background image, the
 * bottom bar, the title text and the toolbar. inflate builds the layout and passes the root to
 * bind. bind finds the five children in order and throws a NullPointerException naming the first
 * one absent; otherwise it wraps them with the root in a new instance. Two getters hand out the
 * app bar and the bottom bar under further names, so those views can be reached both as fields and
 * through methods.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of layout activity_welcome.xml: the root and the views its callers read.
 * appBar<-appBarLayout(words)
 * titleText<-titleView(words)
 * backgroundImage<-imageView(type)
 * bottomBar<-contentBackground(order)
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Looked up by the id welcomeImage, not by an id matching the field name.
     */
    @NonNull
    public final AppCompatImageView backgroundImage;
    /**
     * Typed as plain View, so only View methods apply without a cast; it is found by the id
     * contentBackground.
     */
    @NonNull
    public final View bottomBar;
    /**
     * Found by the id title. The assignment in bind casts to CustomFontTextView, so a view of
     * another class at that id fails with ClassCastException during the lookup.
     */
    @NonNull
    public final CustomFontTextView titleText;
    @NonNull
    public final Toolbar toolbar;

    public ActivityWelcomeBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backgroundImage, @NonNull View bottomBar, @NonNull CustomFontTextView titleText, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.bottomBar = bottomBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** The app bar, under the name WelcomeViewAnimator uses when it slides the bar back in. */
    @NonNull
    public AppBarLayout getChAccounts() {
        // Returns the same object as the appBar field, not a copy, so changes made through either
        // reach the one view.
        return appBar;
    }

    /** The bottom bar, under the name WelcomeViewAnimator uses (the inflater's contentBackground). */
    @NonNull
    public View getContentBackground() {
        // Returns the same object as bottomBar, which is typed as View, so callers get no wider
        // type through this name.
        return bottomBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root that bind expects;
        // parent, when given, only supplies layout parameters until the addView below.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order appBarLayout, welcomeImage, contentBackground, title, toolbar;
        // when several are absent, only the first in this order is reported.
        missingId: {
            id = R.id.appBarLayout;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.welcomeImage;
            AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.contentBackground;
            View bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.title;
            CustomFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new ActivityWelcomeBinding((CoordinatorLayout) rootView, appBar, backgroundImage, bottomBar, titleText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
