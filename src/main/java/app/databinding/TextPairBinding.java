/*
 * Holds two PepperTextViews, a title and a subtitle, supplied by the caller. No container view is
 * kept, so getRoot returns the title view itself as the binding's root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.elnono.base.ui.custom_views.PepperTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final PepperTextView titleText;
    @NonNull
    public final PepperTextView subtitleText;

    public TextPairBinding(@NonNull PepperTextView titleText,
                            @NonNull PepperTextView subtitleText) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return titleText;
    }
}
