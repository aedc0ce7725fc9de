/*
 * Wraps workerScope so that only classifiers come out, while the name sets from b, c and e pass
 * straight through.
 */
package resolution.scopes

import resolution.descriptors.DescriptorNode

class ClassifierFilteringScope(private val workerScope: Jd.o_2) : Jd.p_2() {
    override fun a(
        kindFilter: Jd.f_2,
        nameFilter: (zd.f_2) -> Boolean,
    ): Collection<DescriptorNode> {
        // Narrow the filter to the classifier kinds only
        val filter = if ((kindFilter.b and Jd.f_2.l) == 0) null else Jd.f_2(
            kindFilter.b and Jd.f_2.l, kindFilter.a)

        // If the mask leaves no bit, the worker is never asked; otherwise its answer is narrowed
        // further to bd.h_2 instances.
        return filter?.let { l->
            workerScope.a(l, nameFilter).filterIsInstance<bd.h_2>()
        } ?: emptyList()
    }

    override fun b(): Set<zd.f_2> = workerScope.b()

    override fun c(): Set<zd.f_2> = workerScope.c()

    override fun e(): Set<zd.f_2>? = workerScope.e()

    override fun f(name: zd.f_2, location: jd.b_2): bd.g_2? {
        // Only bd.e_2 and Od.u_2 results pass; any other result, null included, becomes null.
        return when (val classifier = workerScope.f(name, location)) {
            is bd.e_2 -> classifier
            is Od.u_2 -> classifier
            else -> null
        }
    }

    override fun toString() = "Classes from $workerScope"
}
