/*
 * Holds a LinearLayout row with a TextView label and an EditText input; the constructor stores the
 * references as given and getRoot returns the row, so callers reach the label and input without
 * lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  public EditTextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull EditText input) {
    this.rootView = rootView;
    this.label = label;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
