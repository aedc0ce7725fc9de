package app.locations2

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The venue screen keeps its bars and cards clear of the system bars: [sides] picks the edges
 * (1 left, 2 top, 4 right, 8 bottom) and [kind] how the inset is kept clear (18: as padding,
 * 19: as margin), on top of what the layout already sets.
 */
object InsetPadding {
    @JvmStatic
    fun apply(view: View, sides: Int, kind: Int) {
        val padding = Rect(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        val margin = Rect(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val left = if (sides and 1 != 0) bars.left else 0
            val top = if (sides and 2 != 0) bars.top else 0
            val right = if (sides and 4 != 0) bars.right else 0
            val bottom = if (sides and 8 != 0) bars.bottom else 0
            if (kind == 19 && v.layoutParams is ViewGroup.MarginLayoutParams) {
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    setMargins(margin.left + left, margin.top + top, margin.right + right, margin.bottom + bottom)
                }
            } else {
                v.setPadding(padding.left + left, padding.top + top, padding.right + right, padding.bottom + bottom)
            }
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}

/**
 * The bounds of [view] in its parent ([kind] 0), now if it is laid out and after every layout
 * change, until the subscriber disposes.
 */
class ViewObservables(private val kind: Int, private val view: View) : Observable<Rect>() {
    override fun subscribeActual(observer: Observer<in Rect>) {
        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            observer.onNext(Rect(left, top, right, bottom))
        }
        observer.onSubscribe(object : MainThreadDisposable() {
            override fun onDispose() = view.removeOnLayoutChangeListener(listener)
        })
        view.addOnLayoutChangeListener(listener)
        if (ViewCompat.isLaidOut(view)) {
            observer.onNext(Rect(view.left, view.top, view.right, view.bottom))
        }
    }
}

/** Collecting a flow only while a lifecycle is at least in a given state. */
object LifecycleCollection {
    /**
     * Collects [flow] into [collector] on [dispatcher] each time [lifecycle] reaches [state], and
     * stops when it falls below; the collection ends with the lifecycle.
     */
    @JvmStatic
    fun <T> collectIn(flow: Flow<T>, lifecycle: Lifecycle, state: Lifecycle.State, dispatcher: CoroutineDispatcher, collector: FlowCollector<T>) {
        lifecycle.coroutineScope.launch(dispatcher) {
            lifecycle.repeatOnLifecycle(state) {
                flow.collect(collector)
            }
        }
    }
}
