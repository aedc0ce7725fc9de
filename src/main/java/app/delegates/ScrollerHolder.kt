package app.delegates

/**
 * Holds the scroller of a running fling; cleared once the fling ends. The app's use of
 * [ObjectDelegate] as a plain holder.
 */
class ScrollerHolder {
    /** The fling's android.widget.OverScroller. */
    @JvmField
    var delegate: Any? = null
}
