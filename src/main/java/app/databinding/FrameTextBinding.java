/*
 * Pairs a FrameLayout root with a PepperTextView; the constructor stores both references
 * unchanged, and getRoot returns the frame as the view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.base.ui.custom_views.PepperTextView;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperTextView text;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull PepperTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
