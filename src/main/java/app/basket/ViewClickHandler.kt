package app.basket

import android.view.View
import android.widget.ListPopupWindow

/**
 * Clicks on the basket screen's coupon field (R8 group): [kind] picks the branch.
 *   3 - a tap on the field shows its suggestion popup again (when it has suggestions and focus).
 */
class ViewClickHandler(
    @JvmField val fragment: BasketFragment<*, *, *>,
    @JvmField val window: ListPopupWindow,
    @JvmField val suggestions: ArrayList<*>,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> fragment.updateSuggestionPopup(window, suggestions)
            else -> throw IllegalArgumentException("ViewClickHandler kind $kind")
        }
    }
}
