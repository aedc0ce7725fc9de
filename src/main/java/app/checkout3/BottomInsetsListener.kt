/*
 * Adds the bottom window inset of `insetType` to a view. A CardView gets it on its bottom content
 * padding. A non-card view with `isCard` set gets it on its bottom padding. Any other view gets it
 * on its bottom margin. Each pass starts from the constructor's base value, so repeated inset
 * dispatches don't stack. The insets are returned unchanged or, with `consumeInsets`, with that
 * type zeroed.
 */
package app.checkout3

import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.card.MaterialCardView

class BottomInsetsListener(
    private val insetType: Int,
    private val bottomOffset: Int,
    private val paddingBottom: Int,
    private val marginBottom: Int,
    private val isCard: Boolean,
    private val consumeInsets: Boolean
) : OnApplyWindowInsetsListener {

    override open fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottomInset = insets.getInsets(insetType).bottom

        if (isCard) {
            if (view is CardView) {
                // Any CardView here works, since CardView sets its own content padding.
                val cardView: CardView = view
                val cardPaddingLeft = view.contentPaddingLeft
                val cardPaddingTop = view.contentPaddingTop
                val cardPaddingRight = view.contentPaddingRight

                // Base offset plus inset, not current padding plus inset. An offset of 16 and an
                // inset of 48 gives 64 on every pass.
                val cardPaddingBottom = bottomOffset + bottomInset

                cardView.setContentPadding(cardPaddingLeft, cardPaddingTop, cardPaddingRight, cardPaddingBottom)
            } else {
                val paddingBottom = paddingBottom + bottomInset
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, paddingBottom)
            }
        } else {
            // Throws ClassCastException if the parent's layout params have no margins.
            val marginParams = view.layoutParams as ViewGroup.MarginLayoutParams

            val marginBot = bottomInset

            marginParams.bottomMargin = marginBottom + marginBot
            // Reassigning the params requests a new layout so the margin takes effect.
            view.layoutParams = marginParams
        }

        if (consumeInsets) {
            // Do not propagate consumed insets
            val builder = WindowInsetsCompat.Builder(insets)
            // Views receiving these insets after this one see zero for `insetType`.
            builder.setInsets(insetType, Insets.NONE)
            return builder.build()
        } else {
            return insets
        }
    }
}
