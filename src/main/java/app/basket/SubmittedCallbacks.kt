package app.basket

import android.graphics.drawable.Drawable
import android.view.View
import app.response.AppUtils

/**
 * Runs once a checkout list shows the rows just submitted: the section of the list is shown only
 * when it has rows (kind 0 the recommendations card, any other kind the order notes).
 */
internal class ListSubmittedCallback(
    private val fragment: BasketFragment<*, *, *>,
    private val items: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val hasRows = !(items as List<*>?).isNullOrEmpty()
        val binding = fragment.typedBinding
        when (kind) {
            0 -> AppUtils.setVisibleOrGone(binding.recommendationsCard, hasRows)
            else -> {
                AppUtils.setVisibleOrGone(binding.notesTitle, hasRows)
                AppUtils.setVisibleOrGone(binding.notesSubtitle, hasRows)
                AppUtils.setVisibleOrGone(binding.notesList, hasRows)
            }
        }
    }
}

/**
 * Runs once the order item list shows its rows: while rows are held back ([hasMore]) the "show
 * more" button is shown with [drawable] as its icon, and a tap on it shows every item.
 */
internal class OrderItemsSubmittedCallback(
    private val fragment: BasketFragment<*, *, *>,
    private val allItems: List<*>,
    private val shownItems: List<*>,
    private val hasMore: Boolean,
    private val showMoreButton: View,
    private val drawable: Drawable,
) : Runnable {
    override fun run() {
        AppUtils.setVisibleOrGone(showMoreButton, hasMore)
        if (showMoreButton is android.widget.TextView) {
            showMoreButton.setCompoundDrawablesWithIntrinsicBounds(null, null, if (hasMore) drawable else null, null)
        }
        // Action 11 flips the items' show-all flag.
        showMoreButton.setOnClickListener(if (hasMore) CheckoutClickListener(fragment, 11) else null)
    }
}

/**
 * Runs once the award rows are shown: while rows are held back ([hasMore]) the section title
 * carries [drawable] and a tap on it shows every row.
 */
internal class ProductsSubmittedCallback(
    private val fragment: BasketFragment<*, *, *>,
    private val shownItems: List<*>,
    private val hasMore: Boolean,
    private val drawable: Drawable,
) : Runnable {
    override fun run() {
        val title = fragment.typedBinding.detailsTitle
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, if (hasMore) drawable else null, null)
        // Action 10 shows every award row.
        title.setOnClickListener(if (hasMore) CheckoutClickListener(fragment, 10) else null)
    }
}
