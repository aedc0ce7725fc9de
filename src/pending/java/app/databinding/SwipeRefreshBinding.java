package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import z2.a_2;

public final class SwipeRefreshBinding implements a_2 {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Unlike the other two fields this may be null, so check it before use; b() returns the root,
     * not the refresh layout.
     */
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
    public final View b() {
        return root;
    }
}
