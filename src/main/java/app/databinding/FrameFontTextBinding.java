/*
 * Pairs a FrameLayout root with the CustomFontTextView it wraps; both are final fields set once in
 * the constructor, and getRoot exposes the frame to code working with any ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

public final class FrameFontTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView text;

  public FrameFontTextBinding(@NonNull FrameLayout rootView, @NonNull CustomFontTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
