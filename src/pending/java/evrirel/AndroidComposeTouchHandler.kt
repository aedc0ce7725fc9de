/*
 * Records touch and hover input from views as per-pointer records plus taps, double taps, long
 * presses, rotations and zooms. onTouchTargetEvent builds a root-to-leaf path for the touched
 * view, adding a Compose element node when the target is the Compose host view, then runs a
 * per-action state machine on one lazily created GestureDetector that holds the tracked pointers,
 * tap flags and a message handler. Taps, double taps and long presses are posted to that handler
 * as delayed messages and removed when later events rule them out. Moves with several pointers
 * feed computeRotationState and computeScaleState, whose results are kept between moves and sent
 * as final events when an up arrives with two pointers. onMotionEvent drives hover input through
 * the same detector, and onFrame supplies the frame info used in rotation and zoom paths.
 */
package evrirel

import android.graphics.PointF
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import callbacks.GestureCallback
import display.FrameDisplayInfo
import gesture.recording.DoubleTapEvent
import gesture.recording.GestureDetector
import gesture.recording.LongPressEvent
import gesture.recording.PointerAngle
import gesture.recording.PointerDistance
import gesture.recording.RotationGesture
import gesture.recording.TapEvent
import identifiers.ActionResources
import interactions.RotationEvent
import interactions.ZoomEvent
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt
import motion.ViewBindings
import reflection.ClassLookup
import targets.TouchTargets
import zoom.ZoomState

/**
 * Captures touch events from Android Compose views.
 *
 * Compose views are recognized based on the Compose class name; the element tagged on them
 * is appended to the collected view path.
 */
internal class AndroidComposeTouchHandler(touchHub: InteractionDispatcher) : ViewEventHandler(touchHub) {
  /**
   * Created on the first touch or hover event, since GestureDetector needs a Context that only a
   * receiving view can provide; it is then shared by onTouchTargetEvent and onMotionEvent.
   */
  private var tracker: GestureDetector? = null
  /**
   * Last frame passed to onFrame; only read when building focus paths for rotation and zoom
   * events, so it stays null until onFrame has been called.
   */
  private var frame: FrameDisplayInfo? = null
  private val callback = GestureCallback(16, this)

  override fun onFrame(frameInfo: FrameDisplayInfo) {
    frame = frameInfo
  }

  /**
   * Gives a null path when no target view was resolved; otherwise the path runs from the root view
   * to the target.
   */
  override fun onTouchTargetEvent(receiver: View, target: View?, e: MotionEvent) {
    val targetPath = if (target != null) {
      val path = ViewPathUtils.collectViewPath(target)
      // Exact class match, so subclasses do not qualify; if the Compose class could not be loaded,
      // composeViewClass is null and the check is false for every view.
      if (target.javaClass == composeViewClass) {
        val tag = target.getTag(R.id.tag_touch_target_element_hash_code)
        // Only a TargetElementHolder with a non-null elementHash adds a node; any other tag, or
        // none, leaves the view path unchanged.
        val tagPair = tag as? TargetElementHolder
        val composeHash = tagPair?.elementHash?.toString()
        if (composeHash != null) {
          path.add(ElementNodeInfo(composeHash, tagPair?.positionInList, null))
        }
        path
      } else {
        path
      }
    } else {
      null
    }

    // Resolved before the action switch so the same definition is attached to any tap or double
    // tap posted below.
    val definition = TouchTargets.touchTargetOf(receiver, target)
    val context = receiver.context
    // Lazy creation happens in both entry points, so whichever method receives the first event
    // creates the detector.
    if (tracker == null) {
      tracker = GestureDetector(context, callback)
    }
    val touchController = tracker!!

    val timestamp: Long = System.currentTimeMillis()

    // Offset between screen and view-local coordinates, taken from pointer index 0 and added to
    // the local position of every pointer index so all recorded positions are in screen
    // coordinates.
    val ex = e.rawX - e.x
    val ey = e.rawY - e.y

    when (e.actionMasked and MotionEvent.ACTION_MASK) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
        // Registers the pointer going down in the detector's pointers map; later up, move and
        // cancel branches look it up by pointer id.
        val pointer = touchController.trackPointer(e, ex, ey)

        touchController.callback.record(
          timeMillis = timestamp,
          identifier = pointer.identifier,
          x = pointer.x,
          y = pointer.y,
          displayId = pointer.displayId,
          isMove = false,
          focusPath = targetPath,
          pointerUp = false,
        )

        // The first finger down starts tap, double-tap and long-press detection; any further
        // finger falls through below and cancels all three.
        if (e.pointerCount == 1) {
          // A new tap close in time and space to the previous one may become a double tap
          val doubleTapCandidate = if (timestamp - touchController.previousTapTime < ViewConfiguration.getDoubleTapTimeout()) {
            // e.x + ex is the screen x of this down, and tapCount holds the screen x of the
            // previous single-pointer down, so dx and dy measure how far this down is from the
            // last one. Example: dx 3, dy 4 gives 25, which is within a scaled touch slop of 8
            // (64).
            val dx = e.x - touchController.tapCount + ex
            val dy = e.y - touchController.tapSlop + ey
            val singleTouchRadius = touchController.viewConfig.scaledTouchSlop
            dy * dy + dx * dx <= singleTouchRadius * singleTouchRadius
          } else {
            false
          }

          // longPressArmed holds whether this down is a double-tap candidate; it decides later
          // whether an up posts MOUSE_DOUBLE_TAP or MOUSE_TAP.
          touchController.longPressArmed = doubleTapCandidate
          touchController.moved = true
          touchController.tracking = true
          touchController.downTime = timestamp
          // tapCount and tapSlop store this down's screen position for the next double-tap
          // distance check and for the slop checks on moves.
          touchController.tapCount = pointer.x
          touchController.tapSlop = pointer.y
          // Keeping the previous tap id in taps only for a candidate lets the double-tap event
          // carry both taps' pointer ids.
          if (!doubleTapCandidate) {
            touchController.taps.clear()
          }

          val pointerId = e.getPointerId(e.actionIndex)
          // Fires after the long-press timeout unless a second pointer, an up, a cancel, or a move
          // outside the slop or past the timeout removes it first.
          touchController.handler.sendMessageDelayed(
            Message.obtain(touchController.handler, LONG_PRESS, LongPressEvent(pointerId, targetPath)),
            ViewConfiguration.getLongPressTimeout().toLong(),
          )
          return
        }

        // A second pointer ends single-finger gestures, so all flags are cleared and the pending
        // long press is dropped.
        touchController.moved = false
        touchController.longPressArmed = false
        touchController.tracking = false
        touchController.handler.removeMessages(LONG_PRESS)
      }

      MotionEvent.ACTION_UP -> {
        val gestureCallback = touchController.pointers

        // Ids are collected before the lifting pointer is removed, so the final rotation and zoom
        // events include it.
        val pointerIds = gestureCallback.values.map { it.identifier }.toIntArray()

        // An up for an untracked pointer returns here, skipping both the record and the flag reset
        // below.
        val pointer = gestureCallback.remove(e.getPointerId(e.actionIndex)) ?: return
        val fx = (e.getX(e.actionIndex) + ex).toInt()
        val fy = (e.getY(e.actionIndex) + ey).toInt()

        touchController.callback.record(
          timeMillis = timestamp,
          identifier = pointer.identifier,
          x = fx,
          y = fy,
          displayId = pointer.displayId,
          isMove = false,
          focusPath = targetPath,
          pointerUp = true,
        )

        // The event still counts the lifting pointer, so two means the gesture drops from two
        // pointers to one; the last rotation and zoom states are sent with pointerUp = true and
        // then cleared.
        if (e.pointerCount == 2) {
          touchController.gestureCallback?.let { gesture ->
            val centroid = gesture.centroid
            InteractionDispatcher.recordInteraction(
              RotationEvent(
                identifier = ActionResources.nextId(),
                timeMillis = timestamp,
                pointers = pointerIds,
                focusPath = GestureCallback.buildPath(targetPath, frame),
                centroidX = centroid.x.toInt(),
                centroidY = centroid.y.toInt(),
                angle = gesture.angle,
                pointerUp = true,
              ),
              null,
            )
          }

          touchController.recorderState?.let { gesture ->
            val centroid = gesture.centroid
            InteractionDispatcher.recordInteraction(
              ZoomEvent(
                identifier = ActionResources.nextId(),
                timeMillis = timestamp,
                pointers = pointerIds,
                focusPath = GestureCallback.buildPath(targetPath, frame),
                centroidX = centroid.x.toInt(),
                centroidY = centroid.y.toInt(),
                scaleFactor = gesture.scale,
                pointerUp = true,
              ),
              null,
            )
          }

          touchController.gestureCallback = null
          touchController.recorderState = null
        } else {
          // A tap needs tracking still set (no slop or timeout exit during moves) and an up within
          // the tap timeout of the down.
          if (touchController.tracking && timestamp - touchController.downTime <= ViewConfiguration.getTapTimeout()) {
            touchController.taps.add(pointer.identifier)
            if (touchController.longPressArmed) {
              touchController.handler.removeMessages(MOUSE_TAP)
              touchController.handler.removeMessages(MOUSE_DOUBLE_TAP)
              val taps = touchController.taps.toIntArray()
              // Earlier pending tap and double-tap messages are removed so only one double tap is
              // delivered. The delay is the double-tap timeout plus the tap timeout, for example
              // 300 + 100 = 400 ms.
              touchController.handler.sendMessageDelayed(
                Message.obtain(touchController.handler, MOUSE_DOUBLE_TAP, DoubleTapEvent(timestamp, taps, targetPath, definition)),
                (ViewConfiguration.getDoubleTapTimeout() + ViewConfiguration.getTapTimeout()).toLong(),
              )
            } else {
              touchController.handler.sendMessageDelayed(
                Message.obtain(touchController.handler, MOUSE_TAP, TapEvent(timestamp, pointer.identifier, targetPath, definition)),
                (ViewConfiguration.getDoubleTapTimeout() + ViewConfiguration.getTapTimeout()).toLong(),
              )
            }
            // Later downs compare against this time for the double-tap window.
            touchController.previousTapTime = timestamp
          }
        }

        // Reset after every handled up, so a later move with one pointer returns early until a new
        // single-pointer down.
        touchController.longPressArmed = false
        touchController.moved = false
        touchController.tracking = false
        touchController.handler.removeMessages(LONG_PRESS)
      }

      MotionEvent.ACTION_POINTER_UP -> {
        val gestureCallback = touchController.pointers

        // Same steps as ACTION_UP, applied to the pointer given by the action index while other
        // pointers stay down.
        val pointerIds = gestureCallback.values.map { it.identifier }.toIntArray()

        val pointer = gestureCallback.remove(e.getPointerId(e.actionIndex)) ?: return
        val fx = (e.getX(e.actionIndex) + ex).toInt()
        val fy = (e.getY(e.actionIndex) + ey).toInt()

        touchController.callback.record(
          timeMillis = timestamp,
          identifier = pointer.identifier,
          x = fx,
          y = fy,
          displayId = pointer.displayId,
          isMove = false,
          focusPath = targetPath,
          pointerUp = true,
        )

        // Two pointers on this event means one stays down, so rotation and zoom end here with
        // pointerUp = true.
        if (e.pointerCount == 2) {
          touchController.gestureCallback?.let { gesture ->
            val centroid = gesture.centroid
            InteractionDispatcher.recordInteraction(
              RotationEvent(
                identifier = ActionResources.nextId(),
                timeMillis = timestamp,
                pointers = pointerIds,
                focusPath = GestureCallback.buildPath(targetPath, frame),
                centroidX = centroid.x.toInt(),
                centroidY = centroid.y.toInt(),
                angle = gesture.angle,
                pointerUp = true,
              ),
              null,
            )
          }

          touchController.recorderState?.let { gesture ->
            val centroid = gesture.centroid
            InteractionDispatcher.recordInteraction(
              ZoomEvent(
                identifier = ActionResources.nextId(),
                timeMillis = timestamp,
                pointers = pointerIds,
                focusPath = GestureCallback.buildPath(targetPath, frame),
                centroidX = centroid.x.toInt(),
                centroidY = centroid.y.toInt(),
                scaleFactor = gesture.scale,
                pointerUp = true,
              ),
              null,
            )
          }

          touchController.gestureCallback = null
          touchController.recorderState = null
        } else {
          // tracking was cleared when the second pointer went down, so this branch only posts a
          // tap if tracking was set again by a later single-pointer down.
          if (touchController.tracking && timestamp - touchController.downTime <= ViewConfiguration.getTapTimeout()) {
            touchController.taps.add(pointer.identifier)
            if (touchController.longPressArmed) {
              touchController.handler.removeMessages(MOUSE_TAP)
              touchController.handler.removeMessages(MOUSE_DOUBLE_TAP)
              val taps = touchController.taps.toIntArray()
              touchController.handler.sendMessageDelayed(
                Message.obtain(touchController.handler, MOUSE_DOUBLE_TAP, DoubleTapEvent(timestamp, taps, targetPath, definition)),
                (ViewConfiguration.getDoubleTapTimeout() + ViewConfiguration.getTapTimeout()).toLong(),
              )
            } else {
              touchController.handler.sendMessageDelayed(
                Message.obtain(touchController.handler, MOUSE_TAP, TapEvent(timestamp, pointer.identifier, targetPath, definition)),
                (ViewConfiguration.getDoubleTapTimeout() + ViewConfiguration.getTapTimeout()).toLong(),
              )
            }
            touchController.previousTapTime = timestamp
          }
        }

        touchController.longPressArmed = false
        touchController.moved = false
        touchController.tracking = false
        touchController.handler.removeMessages(LONG_PRESS)
      }

      MotionEvent.ACTION_MOVE -> {
        val gestureCallback = touchController.pointers

        // Only pointers already in the map are updated, and a record is written only when the
        // integer screen position changed, so sub-pixel jitter adds no entries.
        repeat(e.pointerCount) { idx ->
          gestureCallback[e.getPointerId(idx)]?.let { pointer ->
            val fx = (e.getX(idx) + ex).toInt()
            val fy = (e.getY(idx) + ey).toInt()
            if (pointer.x != fx || pointer.y != fy) {
              pointer.x = fx
              pointer.y = fy

              touchController.callback.record(
                timeMillis = timestamp,
                identifier = pointer.identifier,
                x = fx,
                y = fy,
                displayId = pointer.displayId,
                isMove = false,
                focusPath = targetPath,
                pointerUp = false,
              )
            }
          }
        }

        if (e.pointerCount == 1) {
          // Returns when neither tap tracking nor a pending long press remains, since there is
          // nothing left to cancel.
          if (!touchController.tracking && !touchController.moved) {
            return
          }
          // Tap detection ends outside the touch slop or after the tap timeout,
          // long press detection outside the touch slop or after the long press timeout.
          val dx = e.x - touchController.tapCount + ex
          // Same screen-space distance from the stored down position as the double-tap check.
          val dy = e.y - touchController.tapSlop + ey
          val singleTouchRadius = touchController.viewConfig.scaledTouchSlop
          val withinTapSlop = dy * dy + dx * dx <= singleTouchRadius * singleTouchRadius

          val deltaTime = (timestamp - touchController.downTime)
          val withinTapTimeout = deltaTime <= ViewConfiguration.getTapTimeout()
          val withinLongPressTimeout = deltaTime <= ViewConfiguration.getLongPressTimeout()

          // Leaving the slop or exceeding the tap timeout ends tap detection and removes any
          // pending MOUSE_TAP message.
          if (!withinTapTimeout || !withinTapSlop) {
            touchController.tracking = false
            touchController.handler.removeMessages(MOUSE_TAP)
          }

          // The long press stays pending only while the finger is within the slop and the
          // long-press timeout has not passed.
          if (withinLongPressTimeout && withinTapSlop) {
            return
          }

          // moved set false marks that no long press is pending.
          touchController.moved = false
          touchController.handler.removeMessages(LONG_PRESS)
          return
        }

        // Each move computes rotation relative to the previous state, so the stored angle builds
        // up across moves; a null result clears the stored state.
        val state = computeRotationState(e, touchController.gestureCallback, ex, ey)

        state?.let { gesture ->
          val centroid = gesture.centroid
          InteractionDispatcher.recordInteraction(
            RotationEvent(
              identifier = ActionResources.nextId(),
              timeMillis = timestamp,
              pointers = gestureCallback.values.map({ it.identifier }).toIntArray(),
              focusPath = GestureCallback.buildPath(targetPath, frame),
              centroidX = centroid.x.toInt(),
              centroidY = centroid.y.toInt(),
              angle = gesture.angle,
              pointerUp = false,
            ),
            null,
          )
        }

        // Stored for the next move and for the final event on the next up.
        touchController.gestureCallback = state

        // Zoom follows the same pattern as rotation, using the previous ZoomState.
        val scaleState = computeScaleState(e, touchController.recorderState, ex, ey)

        scaleState?.let { gesture ->
          val centroid = gesture.centroid
          InteractionDispatcher.recordInteraction(
            ZoomEvent(
              identifier = ActionResources.nextId(),
              timeMillis = timestamp,
              pointers = gestureCallback.values.map({ it.identifier }).toIntArray(),
              focusPath = GestureCallback.buildPath(targetPath, frame),
              centroidX = centroid.x.toInt(),
              centroidY = centroid.y.toInt(),
              scaleFactor = gesture.scale,
              pointerUp = false,
            ),
            null,
          )
        }

        touchController.recorderState = scaleState
      }

      MotionEvent.ACTION_CANCEL -> {
        val cancelTime: Long = System.currentTimeMillis()
        // Each pointer still tracked gets an up record at its last known position, with no focus
        // path.
        for (pointer in touchController.pointers.values) {
          touchController.callback.record(
            timeMillis = cancelTime,
            identifier = pointer.identifier,
            x = pointer.x,
            y = pointer.y,
            displayId = pointer.displayId,
            isMove = false,
            focusPath = null,
            pointerUp = true,
          )
        }

        // Cancel clears pointers, taps, gesture states and flags, so the next down starts fresh.
        touchController.handler.removeMessages(LONG_PRESS)
        touchController.taps.clear()
        touchController.pointers.clear()

        touchController.gestureCallback = null
        touchController.recorderState = null

        touchController.longPressArmed = false
        touchController.moved = false
        touchController.tracking = false
      }
    }
  }

  /**
   * Handles hover input, which has no target path, so every record here has a null focus path and
   * isMove = true.
   */
  override fun onMotionEvent(receiver: View, e: MotionEvent) {
    val context = receiver.context
    if (tracker == null) {
      tracker = GestureDetector(context, callback)
    }
    val touchController = tracker!!
    val timestamp: Long = System.currentTimeMillis()

    val ex = e.rawX - e.x
    val ey = e.rawY - e.y

    when (e.actionMasked) {
      MotionEvent.ACTION_HOVER_MOVE -> {
        val gestureCallback = touchController.pointers

        // Hover moves only update pointers already registered by a hover enter.
        gestureCallback[e.getPointerId(e.actionIndex)]?.let { pointer ->
          val fx: Int = (e.getX(e.actionIndex) + ex).toInt()
          val fy: Int = (e.getY(e.actionIndex) + ey).toInt()
          if (pointer.x != fx || pointer.y != fy) {
            pointer.x = fx
            pointer.y = fy

            touchController.callback.record(
              timeMillis = timestamp,
              identifier = pointer.identifier,
              x = fx,
              y = fy,
              displayId = pointer.displayId,
              isMove = true,
              focusPath = null,
              pointerUp = false,
            )
          }
        }
      }

      // Adds the hovering pointer to the same pointers map that touch actions use.
      MotionEvent.ACTION_HOVER_ENTER -> {
        val pointer = touchController.trackPointer(e, ex, ey)

        touchController.callback.record(
          timeMillis = timestamp,
          identifier = pointer.identifier,
          x = pointer.x,
          y = pointer.y,
          displayId = pointer.displayId,
          isMove = true,
          focusPath = null,
          pointerUp = false,
        )
      }

      MotionEvent.ACTION_HOVER_EXIT -> {
        // The pointer is removed only when no button is pressed; with a button held it stays
        // tracked.
        if (e.buttonState == 0) {
          val pointerId = e.getPointerId(e.actionIndex)
          val gestureCallback = touchController.pointers

          // An exit for an untracked pointer returns without recording.
          val pointer = gestureCallback.remove(pointerId) ?: return
          val fx = (e.getX(e.actionIndex) + ex).toInt()
          val fy = (e.getY(e.actionIndex) + ey).toInt()

          touchController.callback.record(
            timeMillis = timestamp,
            identifier = pointer.identifier,
            x = fx,
            y = fy,
            displayId = pointer.displayId,
            isMove = true,
            focusPath = null,
            pointerUp = true,
          )
        }
      }
    }
  }

  /**
   * Returns the cumulative rotation in degrees: the mean change in each pointer's angle around the
   * centroid, added to the previous angle. Without a previous state the sum starts at 0.
   */
  private fun computeRotationState(event: MotionEvent, oldState: RotationGesture?, ex: Float, ey: Float): RotationGesture? {
    val centroid = GestureDetector.centroid(event, ex, ey)
    if (centroid == null) {
      return null
    }

    // When this reports true, the pointer at the action index is left out of the angles and the
    // mean.
    val actionPointerUp = ViewBindings.usesActionIndex(event)

    val list = ArrayList<PointerAngle>(event.pointerCount)
    var delta = 0f
    repeat(event.pointerCount) { idx ->
      if (actionPointerUp && event.actionIndex == idx) {
        return@repeat
      }

      val dx = centroid.x - event.getX(idx)
      val dy = (centroid.y - event.getY(idx)).toDouble()
      val identifier = event.getPointerId(idx)

      // Angle of the pointer around the centroid, in degrees
      var angle = Math.toDegrees(atan2(dy, dx.toDouble())).toFloat()

      if (dy - centroid.y < 0.0) {
        angle += 180f
      }

      // A pointer with no earlier angle uses its current angle, so it adds zero change on its
      // first move.
      var last = angle
      oldState?.let { gesture ->
        val record = gesture.angles.firstOrNull { it.identifier == identifier }
        if (record != null) {
          last = record.angle
        }
      }
      // Handles a jump across the ±180° boundary. Example: last 350, angle 5 gives a difference of
      // 345, above 270, so last becomes -10 and the change is 5 - (-10) = 15.
      if (abs(last - angle) > 270f) {
        last += if (last > angle) -360f else 360f
      }

      list.add(PointerAngle(identifier, angle))
      delta += angle - last
    }

    // Divides by the number of pointers used, not by event.pointerCount, so a skipped pointer does
    // not dilute the mean.
    delta /= list.size

    return RotationGesture(
      angle = (oldState?.angle ?: 0f) + delta,
      centroid = centroid,
      angles = list,
    )
  }

  /**
   * Returns a cumulative value built from the mean change in each pointer's distance to the
   * centroid. Example: two pointers moving from 100 to 110 each give scaler 10, added to the
   * previous scale.
   */
  private fun computeScaleState(event: MotionEvent, oldState: ZoomState?, ex: Float, ey: Float): ZoomState? {
    val centroid: PointF? = GestureDetector.centroid(event, ex, ey)
    if (centroid == null) {
      return null
    }

    var scaler = 0f

    // When this reports true, the pointer at the action index is skipped, as in
    // computeRotationState.
    val actionPointerUp = ViewBindings.usesActionIndex(event)

    val list = ArrayList<PointerDistance>(event.pointerCount)
    repeat(event.pointerCount) { idx ->
      if (actionPointerUp && event.actionIndex == idx) {
        return@repeat
      }

      val dx = centroid.x - event.getX(idx)
      val dy = centroid.y - event.getY(idx)
      val identifier = event.getPointerId(idx)

      // Distance of the pointer from the centroid
      val distance = sqrt(dy * dy + dx * dx)

      // A pointer with no earlier distance uses its current one, so it adds no change on first
      // sight.
      var last = distance
      oldState?.let { gesture ->
        val record = gesture.distances.firstOrNull { it.identifier == identifier }
        if (record != null) {
          last = record.distance
        }
      }

      list.add(PointerDistance(identifier, distance))
      scaler += distance - last
    }

    scaler /= list.size

    // The sum is converted with toInt, so the fractional part is dropped each time a state is
    // built. Example: old scale 3 plus scaler 2.7 gives 5.
    return ZoomState(
      scale = ((oldState?.scale ?: 0) + scaler).toInt(),
      centroid = centroid,
      distances = list,
    )
  }

  internal companion object {
    /**
     * What values the handler expects for these message codes.
     */
    private const val MOUSE_TAP = 0
    private const val MOUSE_DOUBLE_TAP = 1
    private const val LONG_PRESS = 2

    /**
     * Resolved by name so the code still runs when Compose is absent; a null value then matches no
     * view.
     */
    private val composeViewClass: Class<*>? = ClassLookup.classForName("androidx.compose.ui.platform.AndroidComposeView")
  }
}
