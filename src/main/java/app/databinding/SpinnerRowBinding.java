/*
 * Holds a LinearLayout row with a TextView label and an AppCompatSpinner; the constructor stores
 * the references as passed, and getRoot returns the row, so callers set the label and spinner
 * through the fields without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;

public final class SpinnerRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatSpinner spinner;

  public SpinnerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.label = label;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
