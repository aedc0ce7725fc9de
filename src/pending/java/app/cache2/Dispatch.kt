package app.cache2

import android.os.Handler
import android.os.Looper

/** Dispatch actions to various worker threads */
object Dispatch {

	/** Start a background worker */
	fun startBackgroundThread(
		action: Function0<Unit>
	) = Thread(ActionRunnable(action, 0), "BackgroundWorker")
		.apply {
			// A null handler defers uncaught exceptions to the thread group's default handling.
			uncaughtExceptionHandler = null
			start()
		}

	val mainHandler = Handler(Looper.getMainLooper())

	/** Call a task on the main thread. */
	fun runOnMainThread(
		action: Function0<Unit>
	) {
		// On the main thread the action runs synchronously; elsewhere it is posted and may run
		// after this returns.
		when (Looper.myLooper()) {
			Looper.getMainLooper() -> action()
			else -> mainHandler.post(ActionRunnable(action, 1))
		}
	}
}
