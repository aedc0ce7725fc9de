/*
 * Holds a LinearLayout root with two PepperTextViews, title and subtitle; getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.base.ui.custom_views.PepperTextView;

public final class LinearTwoTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperTextView subtitle;

  @NonNull
  public final PepperTextView title;

  /**
   * Takes subtitle before title; both are PepperTextView, so a call that swaps them still compiles
   * and puts each view in the other's field.
   */
  public LinearTwoTextBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView subtitle,
      @NonNull PepperTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
