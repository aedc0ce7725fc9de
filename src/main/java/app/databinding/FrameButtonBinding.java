/*
 * Holds a FrameLayout root and the PepperButton inside it; the constructor only stores both
 * references, and getRoot returns the FrameLayout for code that takes any ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.base.ui.custom_views.PepperButton;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperButton button;

  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull PepperButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
