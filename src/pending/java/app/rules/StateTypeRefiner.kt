/*
 * Converts the given type through typeContext, applies projection.g to it, and throws if the
 * result is null.
 */
package app.rules

class StateTypeRefiner(private val typeContext: Rd.b_2, private val projection: Qd.X_2) :
    Qd.c_2() {

    override fun y(state: Qd.M_2, type: Td.c_2): Td.d_2 {
        val simpleType = typeContext.h0(type)
        return typeContext.n(projection.g(1, simpleType))!!
    }
}
