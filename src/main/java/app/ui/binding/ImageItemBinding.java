/*
 * Views of an image item layout: its root, the image view and a container group.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public interface ImageItemBinding {
    View getRoot();
    ImageView getImageView();
    ViewGroup getContainer();
}
