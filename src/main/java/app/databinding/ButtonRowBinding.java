/*
 * Holds the views of a row layout: a LinearLayout root wrapping a content holder and an action
 * button. The caller supplies all three, they stay fixed in final fields, and getRoot hands the
 * LinearLayout to the view binding framework.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.elnono.base.ui.custom_views.PepperButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    public final ContentHolder contentHolder;
    @NonNull
    public final PepperButton actionButton;
    @NonNull
    public final LinearLayout root;

    public ButtonRowBinding(@NonNull LinearLayout root, @NonNull ContentHolder contentHolder,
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
