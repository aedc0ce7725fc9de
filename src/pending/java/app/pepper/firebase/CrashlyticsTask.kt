/*
 * Runnable whose kind is fixed by the public constructor used and picks one of two jobs. Kind 0
 * records the Throwable as a non-fatal event for the current session, stamped with the running
 * thread and the time in seconds. It skips the event while an exception is being handled and only
 * logs a warning when no session is open. Kind 1 brings the bridge's splash container to the
 * front, then plays the boot animator's intro animation with the result.
 */
package app.pepper.firebase

import android.util.Log
import app.animation.AnimationResult
import app.crash.CrashlyticsBridge
import app.crashlytics.EventMetadata
import app.flows.BootAnimator
import java.util.Collections

class CrashlyticsTask : Runnable {
  val kind: Int
  val payload: Any
  val callback: Any

  constructor(payload: AnimationResult, callback: BootAnimator) : this(
    1,
    payload,
    callback
  )

  constructor(payload: FlingRunnable, callback: Throwable) : this(0, payload, callback)

  private constructor(kind: Int, payload: Any, callback: Any) {
    this.kind = kind
    this.payload = payload
    this.callback = callback
  }

  override fun run() {
    when (this.kind) {
      0 -> {
        val fragment = payload as FlingRunnable
        val e = fragment.controller
        val t = Thread.currentThread()
        // Thread and time are taken when run executes, not at construction, so they reflect when
        // this task actually ran.
        val captureTime = System.currentTimeMillis()
        val task = e.exceptionHandler
        // Skip while an uncaught exception is already being handled.
        if (task == null || !task.handlingException.get()) {
          // Integer division drops the fraction, so 1999 ms becomes 1 second.
          val timestampSeconds = captureTime / 1000L
          val sessionId = e.currentSessionId()
          if (sessionId == null) {
            Log.w(
              "FirebaseCrashlytics",
              "Tried to write a non-fatal exception while no session was open.",
              null
            )
          } else {
            val metadata = EventMetadata(sessionId, timestampSeconds, Collections.emptyMap())
            val coordinator = e.reportCoordinator
            val message = "Persisting non-fatal event for session ".plus(sessionId)
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
              Log.v("FirebaseCrashlytics", message, null)
            }
            coordinator.persistNonFatalEvent(callback as Throwable, t, "error", metadata, false)
          }
        }
        return
      }
      else -> {
        val b = payload as AnimationResult
        (b.bridge as CrashlyticsBridge).splashContainer.bringToFront()
        (callback as BootAnimator).playIntroAnimation(b)
        return
      }
    }
  }
}
