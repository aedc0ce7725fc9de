/*
 * Holds a FrameLayout root containing a RecyclerView and a CircularProgressIndicator; the
 * constructor stores the three references and getRoot returns the frame, so callers reach the list
 * and the indicator directly through the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class RecyclerLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CircularProgressIndicator progress;

  public RecyclerLoadingBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
