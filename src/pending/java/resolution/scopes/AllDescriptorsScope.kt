/*
 * Answers scope queries from one descriptor list, which subclasses produce in
 * computeAllDescriptors and which is read through the delegate Pd.i builds on the storage manager.
 * a yields the whole list or nothing, depending on the kind filter. d and g keep entries of one
 * type with a matching name and ignore location.
 */
package resolution.scopes

import resolution.descriptors.DescriptorNode

abstract class AllDescriptorsScope(
    storageManager: Pd.l_2,
    val deserializationContext: ed.b_2,
) : Jd.p_2() {

    private val allDescriptorsCache = Pd.i(storageManager, { computeAllDescriptors() }, 0)
    private val allDescriptors: List<DescriptorNode> by allDescriptorsCache

    override fun a(kindFilter: Jd.f_2, nameFilter: (zd.f_2) -> Boolean) =
        if (kindFilter.a(Jd.f_2.n.b)) allDescriptors else emptyList()

    override fun d(name: zd.f_2, location: jd.b_2) =
        allDescriptors.filterTo(Zd.f_2()) { it is app.reflect.fragments.K_2 && it.name == name }

    override fun g(name: zd.f_2, location: jd.b_2) =
        allDescriptors.filterTo(Zd.f_2()) { it is bd.J_2 && it.name == name }

    protected abstract fun computeAllDescriptors(): List<DescriptorNode>
}
