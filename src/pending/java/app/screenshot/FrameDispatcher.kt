/*
 * Runs one of two per-frame routines, chosen by kind, as a Choreographer frame callback. With kind
 * 0 it drives view captures for a PendingViewTracker: it reposts itself every frame and does
 * nothing while paused or stopped. A frame that follows a view removal only flushes; otherwise
 * changed views are captured at most framesPerSecond times a second unless forceCapture is set.
 * With any other kind it steps the spring animations held by a FixedTimeStep reached through
 * PendingSettings, retires each one that settles and notifies its end blocks, and posts itself
 * again only while callbacks remain.
 */
package app.screenshot

import android.os.SystemClock
import android.view.Choreographer
import app.animation.FixedTimeStep
import app.delegates.ObjectDelegate
import app.render.SharedUtils
import app.settings.PendingSettings
import app.transition.ResumedCollectBlock
import app.transition.TransitionEvents

/**
 * owner must be a PendingViewTracker when kind is 0 and a PendingSettings for any other kind, or
 * the casts below throw ClassCastException.
 */
class FrameDispatcher(val kind: Int, val owner: Any) : Choreographer.FrameCallback {
    override fun doFrame(frameTimeNanos: Long) {
        when (kind) {
            0 -> {
                val tracker = owner as PendingViewTracker
                // Reposted before any early return, so the tracker keeps getting frames whatever
                // the rest of this branch decides.
                tracker.choreographer.postFrameCallback(this)
                if (tracker.listener != null) {
                    SharedUtils.verifyBridgeState()
                }
                if (!tracker.paused && !tracker.stopped) {
                    // A frame right after a detach only flushes and clears the flag; pending
                    // changed views wait for a later frame.
                    if (tracker.viewsRemoved) {
                        if (tracker.listener != null) {
                            SharedUtils.flushWireframes()
                        }
                        tracker.viewsRemoved = false
                        return
                    }
                    // Throttle captures to the configured frame rate unless a capture is forced
                    if (!tracker.forceCapture) {
                        // With nothing pending no capture happens and lastCaptureTime stays
                        // unchanged.
                        if (tracker.pendingChangedViews.isEmpty()) {
                            return
                        }
                        val now = SystemClock.elapsedRealtime()
                        // Integer division: at 30 frames per second the gap is 1000 / 30 = 33 ms,
                        // so a frame 20 ms after the last capture is skipped; a framesPerSecond of
                        // 0 throws ArithmeticException here.
                        if (now - tracker.lastCaptureTime < 1000 / tracker.framesPerSecond) {
                            return
                        }
                    }
                    // Set before the captures run, including forced ones, so the throttle window
                    // counts from the start of this pass.
                    tracker.lastCaptureTime = SystemClock.elapsedRealtime()
                    if (tracker.listener != null) {
                        SharedUtils.recordRotation()
                    }
                    // The iterator lets captured views be removed while walking; a view whose
                    // captureView returns false stays pending for the next capture pass, and with
                    // no listener nothing is removed.
                    val it = tracker.pendingChangedViews.iterator()
                    while (it.hasNext()) {
                        val view = it.next()
                        if (tracker.listener == null) continue
                        if (SharedUtils.captureView(view)) {
                            it.remove()
                        }
                    }
                    if (tracker.listener != null) {
                        SharedUtils.flushWireframes()
                    }
                }
            }
            else -> {
                val ps = owner as PendingSettings
                val delegate = ps.delegate as ObjectDelegate
                // Both timestamps come from uptimeMillis, not from frameTimeNanos; frameTimeMs
                // becomes each animation's lastUpdateTime, while now is compared with delayed
                // start times.
                val frameTimeMs = SystemClock.uptimeMillis()
                val handler = delegate.delegate as FixedTimeStep
                val now = SystemClock.uptimeMillis()
                val callbacks = handler.callbacks
                // An index loop, because finished animations are set to null in the list instead
                // of removed, which keeps indexes stable during the pass; null slots are skipped.
                var i = 0
                while (i < callbacks.size) {
                    val animation = callbacks[i]
                    i++
                    if (animation == null) continue
                    // While the stored time is at or after now the animation is skipped this
                    // frame; once it has passed, the entry is dropped and the animation is
                    // stepped.
                    val targetTime = handler.activeAnimations[animation]
                    if (targetTime != null) {
                        if (targetTime >= now) continue
                        handler.activeAnimations.remove(animation)
                    }
                    run {
                        var elapsedSinceLastUpdate = animation.lastUpdateTime
                        animation.lastUpdateTime = frameTimeMs
                        // A lastUpdateTime of 0 marks the first frame after a start, so only the
                        // current value is reported and no physics step runs.
                        if (elapsedSinceLastUpdate == 0L) {
                            animation.notifyValue(animation.value)
                        } else {
                            elapsedSinceLastUpdate = frameTimeMs - elapsedSinceLastUpdate
                            animation.lastUpdateTime = frameTimeMs
                            var needsNotification = false
                            // A pending start jumps straight to the target (pendingTarget if one
                            // is set, otherwise the current finalPosition) with zero velocity and
                            // finishes this frame.
                            if (animation.pendingStart) {
                                // Float.MAX_VALUE marks that no new target is pending.
                                if (animation.pendingTarget != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = animation.pendingTarget.toDouble()
                                    animation.pendingTarget = Float.MAX_VALUE
                                }
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0f
                                animation.pendingStart = false
                                needsNotification = true
                            } else {
                                if (animation.pendingTarget != Float.MAX_VALUE) {
                                    // Advance half the step towards the old target, then the rest towards the new one
                                    val firstPass = animation.spring.advance(
                                        animation.value.toDouble(), animation.velocity,
                                        elapsedSinceLastUpdate / 2
                                    )
                                    animation.spring.finalPosition = animation.pendingTarget.toDouble()
                                    animation.pendingTarget = Float.MAX_VALUE
                                    // Each half uses integer division, so an elapsed time of 17 ms
                                    // advances 8 + 8 = 16 ms.
                                    val secondPass = animation.spring.advance(
                                        firstPass.first.toDouble(), firstPass.second,
                                        elapsedSinceLastUpdate / 2
                                    )
                                    animation.value = secondPass.first
                                    animation.velocity = secondPass.second
                                } else {
                                    val result = animation.spring.advance(
                                        animation.value.toDouble(), animation.velocity,
                                        elapsedSinceLastUpdate
                                    )
                                    animation.value = result.first
                                    animation.velocity = result.second
                                }
                                // Clamped to the range before the settle test, so an overshoot is
                                // judged at the boundary.
                                animation.value = Math.min(
                                    Math.max(animation.value, animation.minValue),
                                    animation.maxValue
                                )
                                val spring = animation.spring
                                // It settles only when both velocity and distance to the final
                                // position are under their thresholds; the value then snaps to the
                                // target.
                                if (Math.abs(animation.velocity) < spring.velocityThreshold &&
                                    Math.abs(animation.value - spring.finalPosition.toFloat()) < spring.valueThreshold
                                ) {
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0f
                                    needsNotification = true
                                }
                            }
                            // Clamped again so a pending-start target outside the range is
                            // reported in range as well.
                            animation.value = Math.max(
                                Math.min(animation.value, animation.maxValue),
                                animation.minValue
                            )
                            animation.notifyValue(animation.value)
                            if (needsNotification) {
                                animation.running = false
                                // Retirement uses this thread's FixedTimeStep, created on first
                                // use, which is not necessarily the handler whose list this loop
                                // walks.
                                if (FixedTimeStep.threadLocal.get() == null) {
                                    FixedTimeStep.threadLocal.set(FixedTimeStep())
                                }
                                val handler = FixedTimeStep.threadLocal.get()
                                handler.activeAnimations.remove(animation)
                                val readyList = handler.callbacks
                                // The slot is nulled rather than removed so the outer loop's
                                // indexes stay valid; needsCleanup triggers compaction after the
                                // loop.
                                val count = readyList.indexOf(animation)
                                if (count >= 0) {
                                    readyList[count] = null
                                    handler.needsCleanup = true
                                }
                                // Reset to 0 so that a restart begins with a notify-only frame.
                                animation.lastUpdateTime = 0L
                                animation.started = false
                                val blocks = animation.blocks
                                var ai = 0
                                while (ai < blocks.size) {
                                    if (blocks[ai] != null) {
                                        val block = blocks[ai] as ResumedCollectBlock
                                        val endValue = animation.value
                                        val controller = block.controller
                                        val endEvent = TransitionEvents.ON_END
                                        val transition = controller.transition
                                        // An end value below 1 force-finishes the transition: its
                                        // first child is detached, the transition is seeked to
                                        // totalDuration, the reset action runs and running
                                        // animators are cleared before the old parent gets ON_END;
                                        // otherwise the transition notifies its own listeners.
                                        if (endValue < 1f) {
                                            val duration = transition.totalDuration
                                            val child = transition.getChildAt(0)
                                            val parent = child.parent
                                            child.parent = null
                                            transition.setPlayTime(-1L, controller.currentPlayTime)
                                            transition.setPlayTime(duration, -1L)
                                            controller.currentPlayTime = duration
                                            controller.resetAction?.run()
                                            transition.runningAnimators.clear()
                                            parent?.notifyListeners(parent, endEvent, true)
                                        } else {
                                            transition.notifyListeners(transition, endEvent, false)
                                        }
                                    }
                                    ai++
                                }
                                // Walked backwards so removeAt does not shift entries not yet
                                // visited.
                                for (bi in blocks.size - 1 downTo 0) {
                                    if (blocks[bi] == null) {
                                        blocks.removeAt(bi)
                                    }
                                }
                            }
                        }
                    }
                }
                if (handler.needsCleanup) {
                    // The same backward compaction, dropping slots nulled by retired animations.
                    for (ci in callbacks.size - 1 downTo 0) {
                        if (callbacks[ci] == null) {
                            callbacks.removeAt(ci)
                        }
                    }
                    handler.needsCleanup = false
                }
                // With no callbacks left the callback is not posted again; the PendingSettings
                // used for posting is created once and reused.
                if (callbacks.size > 0) {
                    if (handler.pendingSettings == null) {
                        handler.pendingSettings = PendingSettings(handler.dispatcher)
                    }
                    val provider = handler.pendingSettings!!
                    (provider.choreographer as Choreographer).postFrameCallback(provider.frameCallback as FrameDispatcher)
                }
            }
        }
    }
}
