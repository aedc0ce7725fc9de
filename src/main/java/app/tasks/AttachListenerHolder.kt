package app.tasks

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.observers.ViewLifecycleObserver
import java.lang.ref.SoftReference

/**
 * Ties actions to the lifecycle of the screen a view is shown in: [observer] runs them at the
 * lifecycle's events (create, start, resume, pause, stop, destroy; a null action is skipped). The
 * view is held softly. Added to a view that is not attached yet, the holder registers the
 * observer once the view is attached (and stops listening).
 */
class AttachListenerHolder(
    view: View,
    onCreate: Runnable?,
    onStart: Runnable?,
    onResume: Runnable?,
    onPause: Runnable?,
    onStop: Runnable?,
    onDestroy: Runnable?,
) : View.OnAttachStateChangeListener {

    val viewReference: SoftReference<View> = SoftReference(view)

    /** The same reference, under the name the attach listener reads it by. */
    val viewRef: SoftReference<View>
        get() = viewReference

    val observer = ViewLifecycleObserver(onCreate, onStart, onResume, onPause, onStop, onDestroy)

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        // A view tree without a lifecycle owner (not in a fragment or activity) gets no observer.
        viewReference.get()?.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(observer)
    }

    // Detaching changes nothing: the observer follows the screen's lifecycle, not the window.
    override fun onViewDetachedFromWindow(v: View) = Unit
}
