/*
 * Function object that forwards a view to the callback's onRemoved; callers share its single
 * instance.
 */
package app.cache2

import android.view.View

class ViewRemovedCallback private constructor() : Function2<ViewAttachCallback, View, Unit> {
	override fun invoke(callback: ViewAttachCallback, view: View) = callback.onRemoved(view)

	companion object {
		val instance = ViewRemovedCallback()
	}
}
