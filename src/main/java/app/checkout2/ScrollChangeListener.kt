package app.checkout2

import androidx.core.widget.NestedScrollView

/**
 * A scroll listener of the checkout's scroll view that only needs the new vertical position (the
 * basket screen refreshes its sticky pay button on every scroll).
 */
interface ScrollChangeListener : NestedScrollView.OnScrollChangeListener {

    fun onScrollChanged(view: NestedScrollView?, scrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        onScrollChanged(v, scrollY)
}

/** The name the RxJava adapter casts the checkout presenter's callbacks to. */
typealias DobClickListener = CheckoutActionFunction
