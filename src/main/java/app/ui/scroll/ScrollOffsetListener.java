package app.ui.scroll;

import androidx.core.widget.NestedScrollView;

/**
 * A scroll view listener that only needs the vertical offset: the product details screen's image
 * card reads it to raise or lower its elevation.
 */
public interface ScrollOffsetListener extends NestedScrollView.OnScrollChangeListener {

    /** The view was scrolled to [scrollY] pixels from its top. */
    void onScrolled(NestedScrollView view, int scrollY);

    @Override
    default void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        onScrolled(v, scrollY);
    }
}
