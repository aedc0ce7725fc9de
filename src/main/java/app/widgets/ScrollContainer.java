package app.widgets;

import android.widget.HorizontalScrollView;

/**
 * Abstract, so it is only created through a subclass calling the no-argument constructor.
 */
public abstract class ScrollContainer extends HorizontalScrollView {
    public static final int DEFAULT_STATE = 0;

    protected ScrollContainer() {
        // The superclass always receives a null Context here.
        super(null);
    }
}
