package ed

public abstract class B_2(
    module: bd.x_2,

    /**
     * @constructor
     * @param module the module in which this package is being declared
     * @param fqName the name of the package being declared
     */
    fqName: zd.c_2
) : m_2(module, cd.g_2.a, fqName.g(), bd.L_2.n), bd.C_2 {
    @JvmField
    public val e: zd.c_2 = fqName

    /**
     * Built once at construction; toString returns this fixed text.
     */
    @JvmField
    public val f: String = "package $fqName of $module"

    public final override fun o_4(): bd.x_2 {
        return super.o_4() as bd.x_2
    }

    /**
     * The same value that is passed to the super constructor.
     */
    public override fun h(): bd.L_2 {
        return bd.L_2.n
    }

    public final override fun <R, D> s(visitor: bd.l_2<R, D>, data: D): R {
        return visitor.n(this, data)
    }

    public override fun toString(): String {
        return f
    }
}
