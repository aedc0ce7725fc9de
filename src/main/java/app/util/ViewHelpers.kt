package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewHelpers {

    /** The descendant of [rootView] with this id, or null; as view bindings look their views up. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)

    /** An immutable one-element list. */
    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
