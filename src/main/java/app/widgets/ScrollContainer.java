package app.widgets;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Abstract, so it is only created through a subclass calling the constructor with its Context.
 */
public abstract class ScrollContainer extends HorizontalScrollView {
    public static final int DEFAULT_STATE = 0;

    protected ScrollContainer(Context context) {
        super(context);
    }
}
