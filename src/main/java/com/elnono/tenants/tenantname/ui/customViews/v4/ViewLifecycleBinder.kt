package com.elnono.tenants.tenantname.ui.customViews.v4

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import java.lang.ref.SoftReference

/**
 * Forwards the lifecycle of the view tree that holds a view to six callbacks (create, start,
 * resume, pause, stop, destroy). The view is held softly so the binder does not keep it alive.
 * When the view is not attached yet, the binder is added as its attach listener and adds its
 * observer on the first attach, then removes itself.
 */
class ViewLifecycleBinder(
    view: View,
    private val onCreate: () -> Unit,
    private val onStart: () -> Unit,
    private val onResume: () -> Unit,
    private val onPause: () -> Unit,
    private val onStop: () -> Unit,
    private val onDestroy: () -> Unit
) : View.OnAttachStateChangeListener {
    val viewReference = SoftReference(view)

    val observer: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = this@ViewLifecycleBinder.onCreate()
        override fun onStart(owner: LifecycleOwner) = this@ViewLifecycleBinder.onStart()
        override fun onResume(owner: LifecycleOwner) = this@ViewLifecycleBinder.onResume()
        override fun onPause(owner: LifecycleOwner) = this@ViewLifecycleBinder.onPause()
        override fun onStop(owner: LifecycleOwner) = this@ViewLifecycleBinder.onStop()
        override fun onDestroy(owner: LifecycleOwner) {
            this@ViewLifecycleBinder.onDestroy()
            owner.lifecycle.removeObserver(this)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        val view = viewReference.get() ?: return
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(observer)
    }

    // Detaching changes nothing: the observer stays until the owner is destroyed.
    override fun onViewDetachedFromWindow(v: View) = Unit
}
