/*
 * Runs one of two deferred UI steps on the search fragment's binding, chosen by `mode`. Mode 0
 * focuses the search field and opens the keyboard. Any other mode lines up the content card's
 * horizontal margins with the search container.
 */
package menu.search

import databinding.MenuSearchBinding
import android.widget.LinearLayout
import app.response.AppUtils

class SearchViewRunnable(private val fragment: PreOrderMenuSearchFragment, private val mode: Int)
    : Runnable {
    override fun run(): Unit {
        when (mode) {
            0 -> {
                (fragment.getBinding() as MenuSearchBinding).searchEditText.requestFocus()
                AppUtils.showKeyboard((fragment.getBinding() as MenuSearchBinding).searchEditText)
            }
            else -> {
                val b = fragment.getBinding() as MenuSearchBinding
                // Align the content horizontally with the search field
                val constraintSet = b.contentContainer.getLayoutParams() as LinearLayout.LayoutParams
                // These positions are only meaningful after layout has run. For example, if
                // searchContainer spans 16 to 344 inside a 360-wide searchRoot, both margins
                // become 16.
                constraintSet.leftMargin = b.searchContainer.getLeft()
                constraintSet.rightMargin = b.searchRoot.getWidth() - b.searchContainer.getRight()
                // Setting the params back is what makes the view re-layout with the new margins;
                // changing the object alone does not.
                b.contentContainer.setLayoutParams(constraintSet)
            }
        }
    }
}
