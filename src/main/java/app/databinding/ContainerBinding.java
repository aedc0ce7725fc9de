/*
 * Shares one binding class among several layouts that differ only in their root type. Each
 * optional slot may be null because a layout need not have it. The constructor takes the root, the
 * five slots and a layoutType, and getRoot casts the root back by that number. Callers must
 * null-check every slot before using it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type of the root view.
    public final int layoutType;
    @Nullable
    public final View headerView;
    @Nullable
    public final View bodyView;
    @Nullable
    public final View footerView;
    @Nullable
    public final View overlayView;
    @Nullable
    public final View dividerView;
    @NonNull
    public final ViewGroup root;

    public ContainerBinding(@NonNull ViewGroup root, @Nullable View headerView,
                                @Nullable View bodyView, @Nullable View footerView,
                                @Nullable View overlayView, @Nullable View dividerView, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.overlayView = overlayView;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // layoutType picks the cast: 0 gives a CoordinatorLayout, 1 a LinearLayout and any other
        // value a FrameLayout. A root of another class is accepted by the constructor and only
        // throws ClassCastException here.
        switch (layoutType) {
            case 0:
                return (CoordinatorLayout) root;
            case 1:
                return (LinearLayout) root;
            default:
                return (FrameLayout) root;
        }
    }
}
