package app.ui.decor

import android.app.Activity
import android.app.AlertDialog
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.WindowCallbackWrapper
import app.cache2.PreorderViewModel
import app.collections.trie.PhoneDecorViewAdapter
import app.executors.StringBuilderFactory
import app.payment.bridge.MultiRoleAdapter
import app.reflection.BitmapDescriptors
import app.views.contentView
import com.elnono.tenants.tenantname.R
import evrirel.FocusListenerFactory

/**
 * Wraps window callbacks of decor views and popup windows with callbacks created for the
 * registered listener factories, and removes them again.
 */
public object WindowCallbackInjector {
  var installed: Boolean = false

  /**
   * Each lookup is null when that class is absent on this platform. The `when` branches compare a
   * non-null class against these, so a null entry never matches any view.
   */
  val phoneDecorViewImpl: Class<*>? =
    try {
      Class.forName("com.android.internal.policy.impl.PhoneWindow\$DecorView")
    } catch (e: Exception) {
      null
    }
  val phoneDecorView =
    try {
      Class.forName("com.android.internal.policy.PhoneWindow\$DecorView")
    } catch (e: Exception) {
      null
    }
  val decorView =
    try {
      Class.forName("com.android.internal.policy.DecorView")
    } catch (e: Exception) {
      null
    }
  val popupDecorView =
    try {
      Class.forName("android.widget.PopupWindow\$PopupDecorView")
    } catch (e: Exception) {
      null
    }

  /**
   * A callback assignable to any of these is treated as the window's own handler, and new wrappers
   * go directly on top of it.
   */
  val excludedClasses: ArrayList<Class<*>?> =
    arrayListOf(
      Activity::class.java,
      AlertDialog::class.java,
      try {
        WindowCallbackWrapper::class.java
      } catch (e: Exception) {
        null
      },
    )
  val choreographer: Choreographer = Choreographer.getInstance()

  /**
   * Shared scratch list for one chain walk at a time. Each pass clears it before returning, or the
   * next pass would see stale callbacks.
   */
  val tempCallbacks = ArrayList<Window.Callback>()
  val pendingCallbacks = ArrayList<Any>()
  val listenerFactories = ArrayList<FocusListenerFactory>()
  val defaultCallbackSetter = MultiTapData()
  val defaultCallbackFactory = DefaultFoodieCallbackFactory(0)

  /**
   * The R.id.preorder_app tag holds (factory, wrapper) pairs installed on this view. Without the
   * tag nothing was installed, so nothing is unlinked.
   */
  fun removeCallbacks(view: View, target: PreorderViewModel) {
    val wrapped =
      view.getTag(R.id.preorder_app) as? MutableList<Pair<FocusListenerFactory, Window.Callback>>
        ?: return
    target.windowCallback?.let { root ->
      // Collect the wrapper chain starting at the window callback into a temp list
      val temp = tempCallbacks
      StringBuilderFactory.collectCallbacks(root, temp)

      // Walk from the innermost callback outwards
      var idx = temp.size - 1
      while (idx >= 0) {
        val cb = temp[idx]

        // If this callback is one of our installed wrappers, unlink it
        val count = wrapped.size
        for (matchIndex in 0 until count) {
          if (wrapped[matchIndex].second === cb) {
            // Index 0 is the window callback itself, so it is replaced by the next callback, or by
            // null when the chain has one entry.
            if (idx == 0) {
              // Target is the top of the chain; promote the next one if present, otherwise clear
              val next = temp.getOrNull(1)
              target.windowCallback = next
            } else {
              // Patch parent->child link to skip this child
              val parent = temp[idx - 1]
              val child = temp.getOrNull(idx + 1)
              // Use our known link first; fallback to reflection
              if (parent is EmitterConfig) {
                parent.next = child
              } else {
                val f = StringBuilderFactory.findCallbackField(parent) ?: continue
                BitmapDescriptors.setFieldValue(parent, f, child)
              }
            }
            temp.removeAt(idx)
            // Removing while indexing is fine only because the loop breaks right after.
            wrapped.removeAt(matchIndex)
            break
          }
        }
        idx--
      }

      temp.clear()
    }
  }

  fun removeFromView(view: View) {
    val viewClass = view.javaClass
    when (viewClass) {
      phoneDecorViewImpl,
      phoneDecorView -> {
        val target =
          try {
            PhoneDecorViewAdapter(view)
          } catch (e: Exception) {
            e.printStackTrace()
            return
          }
        removeCallbacks(view, target)
      }
      decorView -> {
        val target =
          try {
            MultiRoleAdapter(view)
          } catch (e: Exception) {
            e.printStackTrace()
            return
          }
        removeCallbacks(view, target)
      }
      popupDecorView -> {
        // Nothing is removed from popup decor views
      }
      else -> Unit
    }
  }

  /**
   * A null listener clears the tag. Nothing happens when the activity has no content view.
   */
  fun setActivityListener(activity: Activity, listener: DobClickListener?) {
    activity.contentView?.setTag(R.id.skip_level, listener)
  }

  /** Wraps the window callback of the given decor view; returns false for unsupported views. */
  fun injectIntoView(view: View): Boolean {
    val viewClass = view.javaClass
    val handled =
      when (viewClass) {
        phoneDecorViewImpl,
        phoneDecorView -> {
          val target =
            try {
              PhoneDecorViewAdapter(view)
            } catch (e: Exception) {
              e.printStackTrace()
              return false
            }
          addCallbacks(view, target)
          true
        }
        decorView -> {
          val target =
            try {
              MultiRoleAdapter(view)
            } catch (e: Exception) {
              e.printStackTrace()
              return false
            }
          addCallbacks(view, target)
          true
        }
        // A LongPressData at child 0 marks a popup that was already prepared, so its children are
        // not moved again.
        popupDecorView -> {
          if (view !is ViewGroup) return false

          var adapter = view.getChildAt(0) as? LongPressData

          if (adapter == null) {
            // Wrap the popup's content in a container that holds the callback
            adapter = LongPressData(view.context)
            val wrapper = EmitterConfig(adapter)
            adapter.callback = wrapper
            // Move all existing children to the adapter
            val childCount = view.childCount
            for (i in 0 until childCount) {
              val child = view.getChildAt(0)
              view.removeViewAt(0)
              adapter.addView(child)
            }

            view.addView(adapter)
          }

          // The chain is collected from the adapter's callback, not the window's, because popups
          // hold their callback in the adapter.
          val listenerCallback = adapter.callback

          // Reuse temp list for collecting existing callbacks
          val temp = tempCallbacks
          StringBuilderFactory.collectCallbacks(listenerCallback, temp)

          var newListenerCallback: Window.Callback = adapter.callback
          val existingCallbacks =
            view.getTag(R.id.preorder_app) as? MutableList<Pair<FocusListenerFactory, Window.Callback>>
              ?: mutableListOf<Pair<FocusListenerFactory, Window.Callback>>().also {
                view.setTag(R.id.preorder_app, it)
              }
          // Each new wrapper wraps the previous head, so the last untracked factory ends up
          // outermost. On a fresh popup with two factories the result is EmitterConfig(view,
          // EmitterConfig(view, base)).
          for (factory in listenerFactories) {
            // Skip factories already tracked on this view
            val alreadyTracked = existingCallbacks.any { it.first == factory }
            if (!alreadyTracked) {
              val wrapper = EmitterConfig(view, newListenerCallback)
              existingCallbacks.add(factory to wrapper)
              temp.add(wrapper)
              newListenerCallback = wrapper
            }
          }

          // Check for any callbacks that were tracked but not in the active chain
          for (i in existingCallbacks.indices) {
            val tracked = existingCallbacks[i]
            @Suppress("NAME_SHADOWING") val listenerCallback = tracked.second
            if (!temp.contains(listenerCallback)) {
              // Wrap the current head once more for this tracked callback
              val wrapperCallback = EmitterConfig(view, newListenerCallback)
              existingCallbacks[i] = tracked.first to wrapperCallback
              newListenerCallback = wrapperCallback
            }
          }

          adapter.callback = newListenerCallback
          temp.clear()
          true
        }
        else -> return false
      }

    return handled
  }

  /** Attaches tracking callbacks to the current wrapper */
  fun addCallbacks(view: View, target: PreorderViewModel) {
    val existingWrapped =
      view.getTag(R.id.preorder_app) as? MutableList<Pair<FocusListenerFactory, Window.Callback>>
        ?: mutableListOf<Pair<FocusListenerFactory, Window.Callback>>().also {
          view.setTag(R.id.preorder_app, it)
        }
    val cb = target.windowCallback

    // Reuse temp list to walk whole wrapper chain
    val temp = tempCallbacks
    if (cb != null) {
      StringBuilderFactory.collectCallbacks(cb, temp)
    }

    // Chain onto the outermost callback when it is missing or an Activity, dialog or wrapper;
    // otherwise chain onto the callback below it (index 1 if it exists, else 0).
    val outer = temp.getOrNull(0)
    val isExcludedWrapper =
      outer?.let { o -> excludedClasses.any { it!!.isAssignableFrom(o.javaClass) } } ?: true
    // For chain [A, B, C] with A not excluded, wrappers chain onto B and A stays on top.
    val parentCallback: Window.Callback? =
      if (isExcludedWrapper) outer else (temp.getOrNull(1) ?: outer)

    var current: Window.Callback? = parentCallback
    var changed = false
    for (factory in listenerFactories) {
      val alreadyTracked = existingWrapped.any { it.first === factory }
      if (!alreadyTracked) {
        val wrapper = EmitterConfig(view, current)
        // Insert directly after the outermost callback
        val insertAt = minOf(temp.size, 1)
        temp.add(insertAt, wrapper)
        existingWrapped.add(factory to wrapper)
        current = wrapper
        changed = true
      }
    }

    // If any wrapped callback is missing from the chain, wrap it again
    for (i in existingWrapped.indices) {
      val pair = existingWrapped[i]
      val wrapped = pair.second
      if (!temp.contains(wrapped)) {
        val wrapper = EmitterConfig(view, current)
        existingWrapped[i] = pair.first to wrapper
        current = wrapper
        changed = true
      }
    }

    // Apply the new chain: patch the outermost callback's field when possible, else set it as the window callback
    if (changed) {
      // Patching the outer callback's field keeps it in place as window callback. Replacing it
      // outright is reserved for excluded or missing outers.
      if (isExcludedWrapper || outer == null) {
        target.windowCallback = current
      } else {
        val field = StringBuilderFactory.findCallbackField(outer)
        if (field != null) {
          BitmapDescriptors.setFieldValue(outer, field, current)
        } else {
          target.windowCallback = current
        }
      }
    }

    temp.clear()
  }
}
