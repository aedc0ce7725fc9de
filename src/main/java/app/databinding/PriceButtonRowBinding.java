/*
 * Holds a LinearLayout row built from a content holder and a PepperButton action. The caller
 * supplies all three views, they are stored unchanged in final fields, and the LinearLayout is
 * returned as the binding's root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.elnono.base.ui.custom_views.PepperButton;

import androidx.viewbinding.ViewBinding;

public final class PriceButtonRowBinding implements ViewBinding {
    @NonNull
    public final ContentHolder contentHolder;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final LinearLayout root;

    public PriceButtonRowBinding(@NonNull LinearLayout root,
                                  @NonNull ContentHolder contentHolder,
                                  @NonNull PepperButton actionButton) {
        this.root = root;
        this.contentHolder = contentHolder;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
