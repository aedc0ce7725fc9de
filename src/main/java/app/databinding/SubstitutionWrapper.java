package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;

/**
 * A binding whose screen slides an overlay in over its content (OverlayLayoutListener, on the
 * onboarding screen): the overlay view is animated to full opacity and moved down by the content
 * view's height.
 */
public interface SubstitutionWrapper {
    /** The view whose height is the overlay's slide distance. */
    @NonNull
    View getContentView();

    /** The view that fades and slides in. */
    @NonNull
    View getOverlayView();
}
