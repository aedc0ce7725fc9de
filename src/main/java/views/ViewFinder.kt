package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** View-binding lookups under the name some inflaters use: ViewBindings.findChildViewById. */
object ViewFinder {
    /** The descendant of [root] with [id], or null when there is none. */
    @JvmStatic
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
