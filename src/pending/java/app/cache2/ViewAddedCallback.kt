/*
 * Function object that forwards a view to the callback's onAdded; callers share its single
 * instance.
 */
package app.cache2

import android.view.View

class ViewAddedCallback private constructor() : Function2<ViewAttachCallback, View, Unit> {
	override fun invoke(callback: ViewAttachCallback, view: View) = callback.onAdded(view)

	companion object {
		val instance = ViewAddedCallback()
	}
}
