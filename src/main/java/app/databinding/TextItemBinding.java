/*
 * Inflates a one-view layout whose root is a PepperTextView and wraps it. The same view fills both
 * rootView and caption, so either field reaches the single text view, and getRoot returns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elnono.base.ui.custom_views.PepperTextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
    @NonNull
    public final PepperTextView caption;
    @NonNull
    public final PepperTextView rootView;

    public TextItemBinding(@NonNull PepperTextView rootView, @NonNull PepperTextView caption) {
        this.rootView = rootView;
        this.caption = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. parent, if given, only
        // supplies layout params until addView below attaches the view.
        View root = inflater.inflate(2131558649, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a PepperTextView. Passing
        // the view twice makes caption and rootView the same object.
        PepperTextView view = (PepperTextView) root;
        return new TextItemBinding(view, view);
    }
}
