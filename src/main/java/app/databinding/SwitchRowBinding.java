/*
 * Holds a LinearLayout row with a TextView label and a SwitchCompat toggle; all three are final
 * fields set once by the constructor, and getRoot returns the row for code that takes any
 * ViewBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final SwitchCompat toggle;

  public SwitchRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.label = label;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
