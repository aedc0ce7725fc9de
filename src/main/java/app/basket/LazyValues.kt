package app.basket

import app.base.BaseListAdapter

/** The value of a lazily built adapter, read by its Java getter name (building it on first use). */
internal fun <T> Lazy<T>.getValue(): T = value

/** Scrolls the checkout form to [y]: smoothly when [smooth], at once otherwise. */
internal fun androidx.core.widget.NestedScrollView.setScrollPosition(y: Int, smooth: Boolean) {
    if (smooth) smoothScrollTo(0, y) else scrollTo(0, y)
}

/** Shows [items] in the list; [committed] runs once the list shows them. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> BaseListAdapter<T, *>.submit(items: List<*>, committed: Runnable?) =
    submitList(items as List<T>, committed)

/** Shows [items] in the list. */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> BaseListAdapter<T, *>.update(items: List<*>) = submitList(items as List<T>)
