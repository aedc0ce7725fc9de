/*
 * Holds a LinearLayout screen with an included toolbar app bar and a FragmentContainerView where
 * child fragments are placed. The app bar is kept as its own AppBarBinding. All three come from
 * the caller, and the LinearLayout is the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    /** The included toolbar app bar (AuthBaseBindingInflater requires it). */
    @NonNull
    public final AppBarBinding appBar;
    @NonNull
    public final LinearLayout root;

    public FragmentHostBinding(@NonNull LinearLayout root,
                                @NonNull FragmentContainerView fragmentContainer,
                                @NonNull AppBarBinding appBar) {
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
