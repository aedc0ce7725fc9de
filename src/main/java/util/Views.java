package util;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

/** View lookups for the hand-written bindings; forwards to the view binding library. */
public final class Views {
    private Views() {
    }

    /** The first direct or nested child of {@code rootView} with {@code id}, or null. */
    @Nullable
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
