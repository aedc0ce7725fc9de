/*
 * Holds a LinearLayout root with a SwipeRefreshLayout for pull-to-refresh and an included app bar.
 * The app bar is kept as a nullable AppBarBinding, so callers must check it before use. All views
 * come from the caller, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final LinearLayout root;

    public SwipeRefreshBinding(@NonNull LinearLayout root, @Nullable AppBarBinding appBar,
                                @NonNull SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.appBar = appBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
