/*
 * Forwards a click on a recommendation row to the adapter's primary handler for kind 0, or its
 * secondary handler otherwise. It passes the product found at the holder's current position.
 */
package app.checkout

import android.view.View

class ItemClickListener(
    val adapter: RecommendationAdapter,
    val holder: ViewBinderHolder<*>,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A negative position means the holder is no longer bound to an item, so the click is
        // dropped.
        if (holder.bindingAdapterPosition < 0) return
        when (kind) {
            0 -> {
                val clickedItem = adapter.getItem(holder.bindingAdapterPosition)
                adapter.onPrimaryClick.invoke(clickedItem)
            }

            else -> {
                val clickedItem = adapter.getItem(holder.bindingAdapterPosition)
                adapter.onSecondaryClick.invoke(clickedItem)
            }
        }
    }
}
