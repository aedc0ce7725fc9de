/*
 * Checks subtyping between two types on their unwrapped forms, building a fresh state for each
 * call. The strict variant passes true where the plain one passes false.
 */
package app.rules

class TypeSubtypingChecker : Rd.k_2 {

    val typeChecker = TypeApproximator

    val kotlinTypeRefiner = Cd.k_2(Cd.k_2.d)

    fun isSubtypeOf(a: Qd.y_2, b: Qd.y_2): Boolean {
        val state: Qd.M_2 = Rd.g_2.l(false, typeChecker, 6)
        return Qd.d_2.g(state, a.z0(), b.z0())
    }

    fun isStrictSubtypeOf(subtype: Qd.y_2, supertype: Qd.y_2): Boolean {
        val state: Qd.M_2 = Rd.g_2.l(true, typeChecker, 6)
        return Qd.d_2.n(Qd.d_2.a, state, subtype.z0(), supertype.z0())
    }
}
