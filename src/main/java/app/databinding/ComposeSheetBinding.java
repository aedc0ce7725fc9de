/*
 * Wraps one ComposeView for a sheet layout; the same view is stored once and returned as the
 * binding's root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeSheetBinding implements ViewBinding {
    @NonNull
    public final ComposeView rootView;

    public ComposeSheetBinding(@NonNull ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
