/*
 * Runs view attach and detach callbacks chosen by an integer kind set at construction, and casts
 * target and state differently for each kind. Every kind except 1 removes this listener on its
 * first attach, so its attach work runs once. Kind 1 does nothing on attach and acts only on
 * detach.
 */
package app.tasks

import android.app.Activity
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppBarBinding
import errors.Failures
import observers.ViewLifecycleObserver
import sidecar.SidecarBridge
import state.DetachTarget
import views.AttachListenerHolder
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

class AttachStateListener : android.view.View.OnAttachStateChangeListener{
    val kind: Int
    val target: Any?
    val state: Any?
    constructor(view: View, any: Any?, kind: Int) {
        this.kind = kind
        this.target = view
        this.state = any
    }
    /**
     * The activity is held weakly, so kind 2 drops the attach once the activity has been
     * collected.
     */
    constructor(b: SidecarBridge, activity: Activity) {
        this.kind = 2
        this.target = b
        this.state = WeakReference(activity)
    }
    override fun onViewAttachedToWindow(v: android.view.View) {
        when (this.kind) {
            0 -> {
                val b = this.target as DobClickListener
                val lifecycleOwner = b.findViewTreeLifecycleOwner()
                // With no lifecycle owner, the failure is reported and the attach ends with an
                // exception.
                if (lifecycleOwner == null) {
                    Failures.failWithState("View tree for $b has no ViewTreeLifecycleOwner")
                    throw NullPointerException()
                }
                val adapter = LifecycleBinding.bind(b, lifecycleOwner.lifecycle)
                // The created adapter is returned to the creator of this listener through the
                // shared ObjectRef.
                val ref = this.state as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                ref.element = adapter
                b.removeOnAttachStateChangeListener(this)
            }
            1 -> { return }
            2 -> {
                v.removeOnAttachStateChangeListener(this)
                val act = (this.state as WeakReference<Activity>).get() ?: return
                // A null window, attributes or token skips registration with the bridge.
                val it = act.window?.attributes?.token
                if (it != null){
                    (this.target as SidecarBridge).register(it, act)
                }
            }
            3 -> {
                (this.target as View).removeOnAttachStateChangeListener(this)
                val holder = this.state as AttachListenerHolder
                // The view is held softly, so if it was cleared or has no lifecycle owner, no
                // observer is added.
                val view = (holder.viewRef as SoftReference<View>).get()
                val lifecycleOwner = if (view != null) view.findViewTreeLifecycleOwner() else null
                if (lifecycleOwner != null) {
                    val lifecycle = lifecycleOwner.lifecycle
                    lifecycle?.addObserver(holder.observer as ViewLifecycleObserver)
                }
            }
            else -> {
                (this.target as View).removeOnAttachStateChangeListener(this)
                val holder = (this.state as AppBarBinding).container as RecyclerView
                // A list already off the window has its adapter cleared now. Otherwise, a kind 3
                // listener is attached to it.
                if (!holder.isAttachedToWindow) {
                    holder.adapter = null
                } else {
                    holder.addOnAttachStateChangeListener(KotlinType(3, holder))
                }
            }
        }
    }
    /**
     * Only kind 1 acts on detach: it removes itself and then notifies the DetachTarget.
     */
    override fun onViewDetachedFromWindow(v: android.view.View) {
        if (this.kind != 0) {
            if (this.kind != 1) { return }
            (this.target as View).removeOnAttachStateChangeListener(this)
            (this.state as DetachTarget).onDetached()
        }
    }
}
