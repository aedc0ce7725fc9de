package app.util

import android.widget.ImageView
import coil3.dispose

/** Access to the image requests bound to a view (images are loaded with Coil). */
object ActionResources {

    /** The requests of [view]: clear cancels a pending load so it cannot land on a reused view. */
    @JvmStatic
    fun requestManager(view: ImageView): ViewRequests = ViewRequests(view)

    /** The same as [requestManager]. */
    @JvmStatic
    fun getRequestManager(view: ImageView): ViewRequests = ViewRequests(view)

    class ViewRequests(private val view: ImageView) {
        /** Cancels the view's pending load, if any. The image already shown stays. */
        fun clear() = view.dispose()
    }
}
