/*
 * Approximates a type by unwrapping it and rebuilding any captured form in it, either directly or,
 * for a pair form, through its two parts separately. The result is then combined with a
 * recursively approximated value from Qd.c_2.f.
 */
package app.rules

object TypeApproximator {
    fun approximateType(kotlinType: Td.c_2): Qd.b0_2 {
        // Any type that is not Qd.y_2 throws IllegalArgumentException.
        require(kotlinType is Qd.y_2)

        val unwrapped = kotlinType.z0()
        val unwrappedApproximated = when (unwrapped) {
            is Qd.C_2 -> approximateCapturedType(unwrapped)
            is Qd.q -> {
                val lowerInProjection = approximateCapturedType(unwrapped.b)
                val upperInProjection = approximateCapturedType(unwrapped.c)
                // The pair is rebuilt only when a part changed, and that check uses identity.
                if (lowerInProjection === unwrapped.b && upperInProjection === unwrapped.c) unwrapped
                else Qd.d_2.j(lowerInProjection, upperInProjection)
            }
        }
        return Qd.c_2.B(
            unwrappedApproximated,
            Qd.c_2.f(unwrapped)?.let(::approximateType)
        )
    }

    private fun approximateCapturedType(type: Qd.C_2): Qd.C_2 {
        var capturedType: Qd.C_2 = type
        val constructor = capturedType.T()
        if (constructor is Dd.c_2) {
            val originType = constructor.a.takeIf { it.a() == 2 }?.b()?.z0()
            // The replacement constructor is created once and cached in constructor.b. Later calls
            // reuse it, with supertypes captured from m() at creation.
            if (constructor.b == null) {
                val listCapture = constructor.m().map { it.z0() }
                constructor.b = NewCapturedTypeConstructor(constructor.a, { listCapture }, null)
            }
            capturedType = Rd.h_2(1, constructor.b!!, originType, capturedType.L(), capturedType.h0())
        } else if (constructor is Qd.x_2 && capturedType.h0()) {
            val typeSnapshotList = constructor.b.map { Tc.b_2.P(it) }
            var approximatedIntersectionType: Qd.x_2? = null
            // With no types to snapshot, the existing constructor is used unchanged.
            if (typeSnapshotList.isNotEmpty()) {
                val alternative = constructor.a?.let { Tc.b_2.P(it) }
                approximatedIntersectionType = Qd.x_2(LinkedHashSet(typeSnapshotList)).also { intersection -> intersection.a = alternative }
            }
            capturedType = (approximatedIntersectionType ?: constructor).b()
        }
        return capturedType
    }
}
