package app.ui.card

/**
 * Kind 0 uses an 8 margin and a 0.35 bias against reference. Any other kind joins reference's
 * baseline with zero margins.
 */
class LabelConstraint(private val reference: Z0.b_2, private val kind: Int) : Function1<Z0.a_2, Unit> {
    override fun invoke(scope: Z0.a_2): Unit {
        when (kind) {
            0 -> {
                Z0.c_2.c(scope.e, reference.f, 8f, 4)
                scope.a(reference, 0.35f)
            }
            else -> {
                val noMargin = 0f
                val helper = scope.h
                // Baseline link to the reference: [id, "baseline", margin, goneMargin]
                val baselineLink: d1.b_2 = d1.a_2(CharArray(0))
                // The reference's id, turned into text, names the baseline target.
                baselineLink.o(d1.g_2.o(reference.g.a.toString()))
                baselineLink.o(d1.g_2.o("baseline"))
                baselineLink.o(d1.e_2(noMargin))
                baselineLink.o(d1.e_2(noMargin))
                (helper.b as d1.f_2).I("baseline", baselineLink)
                Z0.c_2.d(scope.d, reference.e, 8f, 4)
            }
        }
        return Unit
    }
}
