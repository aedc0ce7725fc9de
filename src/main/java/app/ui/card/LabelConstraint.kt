/*
 * Builds a constraint block against another reference. Kind 0 puts the element 8dp below it,
 * biased 0.35 between its edges, and any other kind places it 8dp after its end, which lets
 * CardContent chain one label after another.
 */
package app.ui.card

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LabelConstraint(private val reference: ConstrainedLayoutReference, private val kind: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope): Unit {
        when (kind) {
            0 -> {
                scope.top.linkTo(reference.bottom, 8.dp)
                scope.centerHorizontallyTo(reference, 0.35f)
            }
            else -> {
                val noMargin = 0.dp
                // Baseline link to the reference, with no margin.
                scope.baseline.linkTo(reference.baseline, noMargin, noMargin)
                scope.start.linkTo(reference.end, 8.dp)
            }
        }
        return Unit
    }
}
