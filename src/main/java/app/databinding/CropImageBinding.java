/*
 * Wraps several layouts in one class, told apart by layoutType, each with a main view and a second
 * view. bind handles the single-ImageView layout, and the list constructor covers a LinearLayout
 * layout. getRoot casts the main view back to the type its layoutType stands for, and getCardView
 * returns the second view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.canhub.cropper.CropImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class CropImageBinding implements ViewBinding {
    // Which layout this binding wraps; decides the type of the root view.
    public final int layoutType;
    @NonNull
    public final View view;
    @NonNull
    public final View secondaryView;

    public CropImageBinding(@NonNull View view, @NonNull View secondaryView, int layoutType) {
        this.layoutType = layoutType;
        this.view = view;
        this.secondaryView = secondaryView;
    }

    /**
     * Fixes layoutType 4, so getRoot casts the root to LinearLayout. Only the root and the bio
     * edit text are kept; the list, the divider and the text input layout are not stored in any
     * field.
     */
    public CropImageBinding(@NonNull LinearLayout root,
            @NonNull RecyclerView postList, @NonNull MaterialDivider progressIndicator,
            @NonNull TextInputEditText bioEditText,
            @NonNull TextInputLayout bioTextInputLayout) {
        this.layoutType = 4;
        this.view = root;
        this.secondaryView = bioEditText;
    }

    @NonNull
    public static CropImageBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The whole root is treated as an ImageView and passed as both views with layoutType 2, so
        // getRoot and getCardView return the same view. A root of another class throws
        // ClassCastException.
        ImageView view = (ImageView) rootView;
        return new CropImageBinding(view, view, 2);
    }

    /** The card of the card layout (layoutType 0), passed as the second view. */
    @NonNull
    public View getCardView() {
        return secondaryView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Values 0 to 3 select MaterialCardView, FrameLayout, ImageView and CropImageView. Any
        // other value, such as 4 from the list constructor, casts to LinearLayout.
        switch (layoutType) {
            case 0:
                return (MaterialCardView) view;
            case 1:
                return (FrameLayout) view;
            case 2:
                return (ImageView) view;
            case 3:
                return (CropImageView) view;
            default:
                return (LinearLayout) view;
        }
    }
}
