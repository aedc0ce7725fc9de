/*
 * A type constructor for a captured type that holds its projection and computes its supertypes at
 * most once, when first asked. A constructor built with an original hashes and compares as that
 * original, so equality is identity of the root constructor.
 */
package app.rules

class NewCapturedTypeConstructor(
    private val projection: Qd.Q_2,
    private var supertypesComputation: (() -> List<Qd.y_2>)? = null,
    private val original: NewCapturedTypeConstructor? = null,
    private val typeParameter: bd.O_2? = null
) : Dd.b_2 {


    override fun a(): Qd.Q_2 = projection
    override fun getParameters(): List<bd.O_2> = emptyList()


    /**
     * PUBLICATION mode lets racing threads each compute, but only the first result is kept. A null
     * computation yields no supertypes.
     */
    private val lazySupertypes: Lazy<List<Qd.y_2>?> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { supertypesComputation?.invoke() }

    override fun hashCode(): Int {
        return original?.hashCode() ?: super.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as NewCapturedTypeConstructor
        return (original ?: this) === (other.original ?: other)
    }

    override fun l(): Yc.h_2 =
        Tc.b_2.D(projection.b())

    override fun o(): bd.g_2? = null

    override fun m(): Collection<Qd.y_2> = lazySupertypes.value ?: emptyList()


    override fun n(): Boolean = false

    override fun toString(): String = "CapturedType($projection)"


}
