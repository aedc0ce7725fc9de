package app.ui.card

/**
 * Holds no state, so the four shared instances below can be cached by callers and reused across
 * compositions.
 */
class ConstraintAction(private val kind: Int) : Function1<Z0.a_2, Unit> {
    companion object {
        val TOP_ANCHOR = ConstraintAction(0)
        val CENTER_ANCHOR = ConstraintAction(1)
        val BOTTOM_ANCHOR = ConstraintAction(2)
        val EXPIRY_ANCHOR = ConstraintAction(3)
    }

    override fun invoke(scope: Z0.a_2): Unit {
        when (kind) {
            0 -> {
                val cardRef = scope.c
                Z0.c_2.c(scope.g, cardRef.f, 0.0f, 6)
                Z0.c_2.d(scope.d, cardRef.c, 0.0f, 6)
            }
            1 -> {
                val cardRef = scope.c
                val noMargin = 0f
                scope.e.a(cardRef.d, noMargin, noMargin)
                scope.g.a(cardRef.f, noMargin, noMargin)
                // A vertical bias of 0.6 sits slightly below the middle of the span.
                scope.b.I("vBias", d1.e_2(0.6f))
            }
            2 -> {
                val cardRef = scope.c
                Z0.c_2.d(scope.f, cardRef.e, 0.0f, 6)
                Z0.c_2.c(scope.g, cardRef.f, 0.0f, 6)
            }
            else -> {
                val cardRef = scope.c
                scope.a(cardRef, 0.5f)
                Z0.c_2.c(scope.e, cardRef.d, 0.0f, 6)
            }
        }
        return Unit
    }
}
