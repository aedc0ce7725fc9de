/*
 * Holds a FrameLayout root with a FragmentContainerView for child fragments and a
 * CircularProgressIndicator in the same frame. The caller supplies all three, they stay fixed for
 * the binding's life, and getRoot returns the frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class LoadingFragmentBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final FrameLayout root;

    public LoadingFragmentBinding(@NonNull FrameLayout root,
                                   @NonNull FragmentContainerView fragmentContainer,
                                   @NonNull CircularProgressIndicator progressIndicator) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
