/*
 * Adds the inset of type 1 to a view's top edge. A CardView gets it on its top content padding. A
 * non-card view with `isCard` set gets it on its top padding. Any other view gets it on its top
 * margin. The base value comes from the constructor each time, so repeated passes don't
 * accumulate. Unlike the bottom listener, it always consumes that inset type.
 */
package app.checkout3

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.card.MaterialCardView

class TopInsetsListener(
    private val topOffset: Int,
    private val paddingTop: Int,
    private val marginTop: Int,
    private val isCard: Boolean
) : OnApplyWindowInsetsListener {

    override open fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val insetTop = insets.getInsets(1).top

        if (isCard) {
            // Any CardView here works, since CardView sets its own content padding. Cards use
            // topOffset and keep the other sides.
            if (view is CardView) {
                val cardView: CardView = view
                val cardPaddingLeft = view.contentPaddingLeft

                // With a topOffset of 8 and an inset of 24, the card's top padding becomes 32 on
                // every pass, while the other sides stay unchanged.
                val paddingTop = topOffset + insetTop

                val cardPaddingRight = view.contentPaddingRight
                val cardPaddingBottom = view.contentPaddingBottom

                cardView.setContentPadding(
                    cardPaddingLeft,
                    paddingTop,
                    cardPaddingRight,
                    cardPaddingBottom
                )
            } else {
                val paddingTop = paddingTop + insetTop
                view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, view.paddingBottom)
            }
        } else {
            // Throws ClassCastException if the parent's layout params have no margins.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams

            layoutParams.topMargin = marginTop + insetTop
            view.layoutParams = layoutParams
        }

        // Consume the handled top insets
        val builder = WindowInsetsCompat.Builder(insets)
        // Insets passed on after this view report zero for type 1.
        builder.setInsets(1, Insets.NONE)
        return builder.build()
    }
}
