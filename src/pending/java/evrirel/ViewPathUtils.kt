package evrirel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import inspection.BitmapDescriptors
import java.util.ArrayList
import java.util.Collections
import reflection.ClassLookup
import tags.ViewTags

/**
 * Utilities for constructing node paths.
 */
internal object ViewPathUtils {

  /**
   * Null when this class cannot be loaded. The fragment check below then never matches.
   */
  private val fragmentClass: Class<*>? = ClassLookup.classForName("androidx.fragment.app.Fragment")

  /**
   * Constructs a path of [ElementNodeInfo] items.
   * @param target the leaf item of the tree.
   * @return a collection of [ElementNodeInfo] elements from the root to the leaf.
   */
  fun collectViewPath(target: View): ArrayList<ElementNodeInfo> {
    val path: ArrayList<ElementNodeInfo> = ArrayList<ElementNodeInfo>()

    // Walks from the target up through its parents. The walk stops at the first parent that is not
    // a View.
    var current: View? = target
    while (current != null) {
      val stamp: String = BitmapDescriptors.identityOf(current)
      val descriptor: Int? = ViewTags.getViewId(current)

      var fragmentTag: String? = null
      if (current is ViewGroup) {
        val context: Context = current.getContext()
        val key: Int? = ViewTags.getTagKey(context)
        if (key != null) {
          val tag: Any? = current.getTag(key)
          // Exact class comparison, so a tag whose class is a subclass of Fragment is not
          // recorded.
          if (tag != null && tag.javaClass == fragmentClass) {
            fragmentTag = BitmapDescriptors.checkedCast("tag", tag).toString()
          }
        }
      }

      path.add(ElementNodeInfo(stamp, descriptor, fragmentTag))
      val next = current.getParent()
      current = if (next is View) next else null
    }
    // Collected leaf-first, so the list is reversed to run root to leaf.
    Collections.reverse(path)

    return path
  }
}
