/*
 * Holds a LinearLayout root with a PepperTextView and a RecyclerView; getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.base.ui.custom_views.PepperTextView;

public final class TextRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final PepperTextView text;

  /**
   * Takes text before list, the reverse of the field order; the two types differ, so a swapped
   * call does not compile.
   */
  public TextRecyclerBinding(@NonNull LinearLayout rootView, @NonNull PepperTextView text,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
