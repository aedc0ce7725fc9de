/*
 * Holds a ConstraintLayout root with a PepperCheckBox and an ImageView inside it; the constructor
 * only stores the three references, and getRoot returns the ConstraintLayout so the binding can be
 * attached wherever a ViewBinding is expected.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;

public final class ConstraintCheckBoxBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PepperCheckBox checkBox;

  @NonNull
  public final ImageView icon;

  public ConstraintCheckBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull PepperCheckBox checkBox, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
