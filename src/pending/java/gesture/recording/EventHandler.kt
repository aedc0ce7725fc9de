/*
 * Turns queued messages into app actions through one Handler class whose constructor fixes the
 * role: gesture events become tap, multi-tap, two-finger-tap or long-press interactions dispatched
 * through InteractionDispatcher; dialog button messages are forwarded to a click listener; session
 * update messages start a session coroutine. The `type` value set by each constructor selects the
 * branch in `handleMessage`, and `owner` is cast to the matching class there. The owner must
 * therefore agree with `type` before any message is handled. The gesture and session variants run
 * on the main looper.
 */
package gesture.recording

import actions.ActionResources
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.sessions.SessionUpdate
import app.sorting.ListHelper
import coroutines.CoroutineScopeUtils
import events.LongPressInteraction
import events.MultiTapInteraction
import events.TapInteraction
import events.TwoFingerTapInteraction
import execution.ExecutionContext
import evrirel.InteractionDispatcher
import evrirel.InteractionRecorder
import java.lang.ref.WeakReference

class EventHandler : Handler {

    /**
     * Handler states
     *  0: gesture messages (owner is the GestureDetector2)
     *  1: dialog messages (owner is a WeakReference to the DialogInterface)
     *  other: session updates (owner is the ExecutionContext to launch them in)
     */
    val type: Int

    /**
     * Cast in `handleMessage` to GestureDetector2, WeakReference or ExecutionContext according to
     * `type`, so a value of the wrong class throws when a message arrives; the dialog variant
     * leaves it null until it is assigned.
     */
    var owner: Any? = null

    /**
     * Handler for dialog messages on the current thread's looper; [owner] is set afterwards.
     */
    constructor() : super() {
        // `super()` with no looper binds to the calling thread's Looper, so that thread must
        // already have one, or Handler throws.
        type = 1
    }

    /**
     * Handler for the gesture messages of [gestureRecorder], on the main looper.
     */
    constructor(gestureRecorder: GestureDetector2) : super(Looper.getMainLooper()) {
        type = 0
        // The detector is read again when each message is handled, for its callback's recorder and
        // its pointer map.
        owner = gestureRecorder
    }

    /**
     * Handler for session updates, launched in [sessionContext], on the main looper.
     */
    constructor(
                 sessionContext: ExecutionContext
    ) : super(
        Looper.getMainLooper()
    ) {
        type = 2
        this.owner = sessionContext
    }

    /**
     * Dispatches gesture messages as interactions, forwards dialog button messages and launches
     * session updates, depending on [type].
     */
    override fun handleMessage(message: Message) {
        when (type) {
            0 -> {
                val gestureRecorder = owner as GestureDetector2
                // Message `what` codes: 0 is a single tap, 1 a multi-pointer tap and 2 a long
                // press; `obj` must be the matching event class, and any other code is ignored.
                when (message.what) {
                    0 -> {
                        val tapEvent = message.obj as TapEvent
                        // The recorder and its transform are looked up when the message runs, so
                        // points are converted with the transform current at that moment.
                        val recorder = gestureRecorder.callback.delegate as InteractionRecorder
                        InteractionDispatcher.dispatch(
                            TapInteraction(
                                ActionResources.nextId(),
                                tapEvent.time,
                                intArrayOf(tapEvent.pointerId),
                                ListHelper.convert(tapEvent.points, recorder.transform)
                            ),
                            tapEvent.touchTarget
                        )
                    }
                    1 -> {
                        val tapEvent = message.obj as DoubleTapEvent
                        val pointerIds = tapEvent.pointerIds
                        val recorder = gestureRecorder.callback.delegate as InteractionRecorder
                        // Exactly two pointer ids give a two-finger tap sent with a null target;
                        // any other count, such as 1 or 3, gives a multi-tap that keeps the
                        // event's touchTarget.
                        if (pointerIds.size == 2) {
                            InteractionDispatcher.dispatch(
                                TwoFingerTapInteraction(
                                    ActionResources.nextId(),
                                    tapEvent.time,
                                    pointerIds,
                                    ListHelper.convert(tapEvent.points, recorder.transform)
                                ),
                                null
                            )
                        } else {
                            InteractionDispatcher.dispatch(
                                MultiTapInteraction(
                                    ActionResources.nextId(),
                                    tapEvent.time,
                                    pointerIds,
                                    ListHelper.convert(tapEvent.points, recorder.transform)
                                ),
                                tapEvent.touchTarget
                            )
                        }
                    }
                    2 -> {
                        val pressEvent = message.obj as LongPressEvent
                        // The long press is stamped with the handling time, not a time carried by
                        // the event.
                        val now = System.currentTimeMillis()
                        val pointer = gestureRecorder.pointers[pressEvent.pointerId]
                        // If `pressEvent.pointerId` has no entry in the detector's map when the
                        // message runs, no interaction is dispatched.
                        if (pointer != null) {
                            val recorder = gestureRecorder.callback.delegate as InteractionRecorder
                            // The interaction carries the detector-assigned `pointer.id` from the
                            // stored state rather than the raw `pressEvent.pointerId`.
                            InteractionDispatcher.dispatch(
                                LongPressInteraction(
                                    ActionResources.idCounter++,
                                    now,
                                    intArrayOf(pointer.id),
                                    ListHelper.convert(pressEvent.points, recorder.transform)
                                ),
                                null
                            )
                        }
                    }
                }
            }
            1 -> {
                when (message.what) {
                    -3, -2, -1 -> (message.obj as DialogInterface.OnClickListener).onClick(
                        (owner as WeakReference<*>).get() as DialogInterface?,
                        message.what
                    )
                    // A `what` of 1 carries the dialog itself in `obj` and dismisses it.
                    1 -> {
                        val dialogInterface = message.obj as DialogInterface
                        dialogInterface.dismiss()
                    }
                }
            }
            else -> {
                when (message.what) {
                    3 -> {
                        // A message without a data bundle or without this key yields an empty
                        // description.
                        val description = message.data?.getString("SessionUpdateExtra") ?: ""
                        Log.d("SessionLifecycleClient", "Session update received.")
                        // The coroutine scope is derived from the ExecutionContext held in
                        // `owner`.
                        CoroutineScopeUtils.launchSession(
                                CoroutineScopeUtils.scopeOf(owner as ExecutionContext),
                                null,
                                null,
                                SessionUpdate(description, null),
                                3
                            )
                    }
                    else -> {
                        Log.w(
                                "SessionLifecycleClient",
                                "Received unexpected event from the SessionLifecycleService: $message"
                            )
                        // The base Handler implementation does nothing, so after the warning the
                        // message is effectively dropped.
                        super.handleMessage(message)
                    }
                }
            }
        }
    }
}
