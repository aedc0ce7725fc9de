/*
 * Binds a layout whose root is itself a CustomFontTextView and holds a second CustomFontTextView
 * in the field second; getRoot returns the root text view, not a container.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

public final class TwoFontTextBinding implements ViewBinding {
  @NonNull
  public final CustomFontTextView rootView;

  @NonNull
  public final CustomFontTextView second;

  public TwoFontTextBinding(@NonNull CustomFontTextView rootView,
      @NonNull CustomFontTextView second) {
    this.rootView = rootView;
    this.second = second;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
