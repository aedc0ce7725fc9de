/*
 * Polls, once per frame, whether any framework transition is running by reading
 * TransitionManager's hidden sRunningTransitions field through reflection, and tells the host's
 * listener when that state flips between running and idle.
 */
package app.cache2

import android.transition.TransitionManager
import android.util.ArrayMap
import android.view.Choreographer
import app.reflect.FieldLookup
import java.lang.ref.WeakReference

class TransitionFrameCallback(val host: ChoreographerHost) : Choreographer.FrameCallback {

	var hasTransitions = false

	override fun doFrame(frameTimeNanos: Long) {
		// Re-posts itself first, so polling continues every frame even when the field lookup below
		// fails.
		host.choreographer.postFrameCallback(this)
		val runningTransitions: ThreadLocal<*>?
		try {
			// Hidden static holder of the running transitions
			runningTransitions = FieldLookup.findField(
				TransitionManager::class.java,
				"sRunningTransitions"
			).apply { isAccessible = true }.get(null) as ThreadLocal<*>?
		} catch (e: NoSuchFieldException) {
			e.printStackTrace()
			return
		}

		val runningTransitionImpls =
			(runningTransitions?.get() as WeakReference<*>?)?.get() as
				ArrayMap<*, *>?

		val hasRunningTransitions =
			if (!runningTransitionImpls.isNullOrEmpty()) {
				var hasTransitions = false
				for (entry in runningTransitionImpls.entries) {
					if (!(entry.value as Collection<*>).isEmpty()) {
						hasTransitions = true
						break
					}
				}
				hasTransitions
			} else false

		// The stored flag makes the listener fire once per change, not once per frame.
		if (hasRunningTransitions != this.hasTransitions) {
			this.hasTransitions = hasRunningTransitions
			if (hasRunningTransitions) host.listener?.onTransitionsStarted()
			else host.listener?.onTransitionsEnded()
		}
	}
}
