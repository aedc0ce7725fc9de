package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /**
     * May be null, so callers must check it before use; the fragment container and root are always
     * set.
     */
    @Nullable
    public final AppBarBinding appBar;
    @NonNull
    public final LinearLayout root;

    public FragmentHostBinding(@NonNull LinearLayout root,
                                @NonNull FragmentContainerView fragmentContainer,
                                @Nullable AppBarBinding appBar) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
