/*
 * Gives the PDF viewer typed access to the views of activity_pdf_viewer. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up five children in a fixed order and,
 * only if all are found, wraps them with the root in a new instance. The first absent child stops
 * the lookups and ends in a NullPointerException carrying that child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elnono.tenants.tenantname.R;
import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

/**
 * Binding of layout activity_pdf_viewer.xml (the PDF viewer): the app bar, the page pager, the
 * progress bar, the toolbar and the page indicator, under the names the viewer reads.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout headerView;
    @NonNull
    public final ViewPager bodyView;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Field names differ from resource ids here: overlayView is the view with id toolbar and
     * dividerView the one with id pageIndicator, so a search by id name will not find these
     * fields.
     */
    @NonNull
    public final Toolbar overlayView;
    @NonNull
    public final PageIndicatorView dividerView;

    public ActivityPdfViewerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout headerView, @NonNull ViewPager bodyView, @NonNull ProgressBar progressBar, @NonNull Toolbar overlayView, @NonNull PageIndicatorView dividerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.progressBar = progressBar;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the inflated root rather than parent, while
        // parent still supplies layout parameters; attaching happens afterwards, so bind always
        // receives the layout root.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view of the layout; a missing one throws with its resource name. */
    @NonNull
    public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the labeled block, skips the return and falls through to the throw below.
        // Because id was set just before the failed lookup, the message names that view: a layout
        // without bodyView reports bodyView's resource name, and the headerView already found is
        // discarded.
        missingId: {
            id = R.id.headerView;
            AppBarLayout headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.bodyView;
            ViewPager bodyView = ViewBindings.findChildViewById(rootView, id);
            if (bodyView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView == null) {
                break missingId;
            }
            id = R.id.pageIndicator;
            PageIndicatorView dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            // The cast assumes the layout root is a CoordinatorLayout; a root of another type
            // throws ClassCastException here, and only after all five lookups have passed.
            return new ActivityPdfViewerBinding((CoordinatorLayout) rootView, headerView, bodyView, progressBar, overlayView, dividerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
