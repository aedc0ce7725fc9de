/*
 * Turns a numeric kind into a constraint block that CardContent passes to constrainAs; the four
 * shared instances cover kinds 0 to 3, and each links the element only to the parent.
 */
package app.ui.card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class ConstraintAction(private val kind: Int) : Function1<ConstrainScope, Unit> {
    companion object {
        val TOP_ANCHOR = ConstraintAction(0)
        val CENTER_ANCHOR = ConstraintAction(1)
        val BOTTOM_ANCHOR = ConstraintAction(2)
        val EXPIRY_ANCHOR = ConstraintAction(3)
    }

    override fun invoke(scope: ConstrainScope): Unit {
        when (kind) {
            0 -> {
                val cardRef = scope.parent
                scope.bottom.linkTo(cardRef.bottom)
                scope.start.linkTo(cardRef.start)
            }
            1 -> {
                val cardRef = scope.parent
                val noMargin = 0.dp
                scope.top.linkTo(cardRef.top, noMargin, noMargin)
                scope.bottom.linkTo(cardRef.bottom, noMargin, noMargin)
                // With top and bottom both linked to the parent, a bias of 0.6 puts 60% of the
                // spare vertical space above the element, so it sits a little below center.
                scope.verticalBias = 0.6f
            }
            2 -> {
                val cardRef = scope.parent
                scope.end.linkTo(cardRef.end)
                scope.bottom.linkTo(cardRef.bottom)
            }
            else -> {
                val cardRef = scope.parent
                scope.centerHorizontallyTo(cardRef, 0.5f)
                scope.top.linkTo(cardRef.top)
            }
        }
        return Unit
    }
}
