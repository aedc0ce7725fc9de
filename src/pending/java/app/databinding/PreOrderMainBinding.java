package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.views.ContentHolder;
import com.elnono.tenants.tenantname.R;

/**
 * Binding of layout fragment_preorder_menu_main.xml: the root and the views its callers read.
 * categoryPicker<-picker(words)
 * summaryCard<-summary(words)
 * frameLayout: type/id not read from inflater
 * categoryPicker: type/id not read from inflater
 * summaryCard: type/id not read from inflater
 * empty: type/id not read from inflater
 * recycler: type/id not read from inflater
 * placeholderTv: type/id not read from inflater
 * progressBar: type/id not read from inflater
 */
public final class PreOrderMainBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final View frameLayout;
    @NonNull
    public final View categoryPicker;
    @NonNull
    public final View summaryCard;
    @NonNull
    public final View empty;
    @NonNull
    public final AppBarBinding appBinding3;
    @NonNull
    public final ToolbarBinding toolbar;
    @NonNull
    public final ContentHolder toolbar4;
    @NonNull
    public final View recycler;
    @NonNull
    public final View placeholderTv;
    @NonNull
    public final View progressBar;
    @NonNull
    public final View placeholder;

    public PreOrderMainBinding(@NonNull CoordinatorLayout rootView, @NonNull View frameLayout, @NonNull View categoryPicker, @NonNull View summaryCard, @NonNull View empty, @NonNull AppBarBinding appBinding3, @NonNull ToolbarBinding toolbar, @NonNull ContentHolder toolbar4, @NonNull View recycler, @NonNull View placeholderTv, @NonNull View progressBar, @NonNull View placeholder) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.categoryPicker = categoryPicker;
        this.summaryCard = summaryCard;
        this.empty = empty;
        this.appBinding3 = appBinding3;
        this.toolbar = toolbar;
        this.toolbar4 = toolbar4;
        this.recycler = recycler;
        this.placeholderTv = placeholderTv;
        this.progressBar = progressBar;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreOrderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreOrderMainBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preorder_menu_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static PreOrderMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frameLayout;
            View frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.categoryPicker;
            View categoryPicker = ViewBindings.findChildViewById(rootView, id);
            if (categoryPicker == null) {
                break missingId;
            }
            id = R.id.summaryCard;
            View summaryCard = ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }
            id = R.id.empty;
            View empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.app_binding3;
            View appBinding3View = ViewBindings.findChildViewById(rootView, id);
            if (appBinding3View == null) {
                break missingId;
            }
            AppBarBinding appBinding3 = AppBarBinding.bind(appBinding3View);
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
            id = R.id.toolbar4;
            View toolbar4View = ViewBindings.findChildViewById(rootView, id);
            if (toolbar4View == null) {
                break missingId;
            }
            ContentHolder toolbar4 = ContentHolder.bind(toolbar4View);
            id = R.id.recycler;
            View recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.placeholderTv;
            View placeholderTv = ViewBindings.findChildViewById(rootView, id);
            if (placeholderTv == null) {
                break missingId;
            }
            id = R.id.progressBar;
            View progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.placeholder;
            View placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            return new PreOrderMainBinding((CoordinatorLayout) rootView, frameLayout, categoryPicker, summaryCard, empty, appBinding3, toolbar, toolbar4, recycler, placeholderTv, progressBar, placeholder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
