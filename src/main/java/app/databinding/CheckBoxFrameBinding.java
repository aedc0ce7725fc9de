/*
 * Binds a FrameLayout root and the PepperCheckBox inside it; bind finds the checkbox under the
 * given root and either builds the binding or throws NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox;

import util.Views;

public final class CheckBoxFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperCheckBox checkBox;

  public CheckBoxFrameBinding(@NonNull FrameLayout rootView, @NonNull PepperCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxFrameBinding bind(@NonNull View rootView) {
    // Fails with the resource name of the child view that is missing.
    int id;
    // id is set before the lookup so that, after the break, the code below the block still knows
    // which view was missing and can name it.
    missingId: {
      id = 2131362257;
      PepperCheckBox checkBox = (PepperCheckBox) Views.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The root is cast only after the checkbox is found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new CheckBoxFrameBinding((FrameLayout) rootView, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
