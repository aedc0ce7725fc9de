/*
 * Presents an array of scopes as one, asking them in array order; toString gives the name. For the
 * descriptor queries a, d and g: no scopes give an empty list, and one scope gives its answer
 * unchanged. More scopes are folded through B6.u0_2.q, starting from null. The name sets from b
 * and c are unions that keep first-seen order. f picks one classifier across the scopes.
 */
package Jd

import resolution.descriptors.DescriptorNode

class a_2(
    private val name: String,
    private val scopes: Array<out o_2>
) : o_2 {
    override fun a(
        kindFilter: f_2,
        nameFilter: (zd.f_2) -> Boolean
    ): Collection<DescriptorNode> {
        if (scopes.isEmpty()) {
            return emptyList()
        }
        if (scopes.size == 1) {
            return scopes[0].a(kindFilter, nameFilter)
        }

        var result: Collection<DescriptorNode>? = null
        for (scope in scopes) {
            result = B6.u0_2.q(result, scope.a(kindFilter, nameFilter))
        }

        // A fold that ends at null yields an empty set, while no scopes at all yield an empty
        // list.
        return result ?: emptySet()
    }

    override fun b(): Set<zd.f_2> {
        val result: MutableSet<zd.f_2> = LinkedHashSet<zd.f_2>()
        for (scope in scopes) {
            result.addAll(scope.b())
        }
        return result
    }

    override fun c(): Set<zd.f_2> {
        val result: MutableSet<zd.f_2> = LinkedHashSet()
        for (scope in scopes) {
            result.addAll(scope.c())
        }
        return result
    }

    override fun d(name: zd.f_2, location: jd.b_2): Collection<DescriptorNode> {
        if (scopes.isEmpty()) {
            return emptyList()
        }
        if (scopes.size == 1) {
            return scopes[0].d(name, location)
        }

        var result: Collection<DescriptorNode>? = null
        for (scope in scopes) {
            result = B6.u0_2.q(result, scope.d(name, location))
        }

        return result ?: emptySet()
    }

    override fun e(): Set<zd.f_2>? {
        return V2.g_2.y(scopes.asIterable())
    }

    override fun f(name: zd.f_2, location: jd.b_2): bd.g_2? {
        var expected: bd.g_2? = null
        for (scope in scopes) {
            val descriptor = scope.f(name, location) ?: continue

            // A flagged classifier is only returned when no other scope offers one
            if (descriptor is bd.h_2) {
                // Example with three scopes: the first returns a bd.h_2 whose X() is true, so it
                // is held. The second returns null and is skipped. The third returns any other
                // descriptor, and that one is returned. Had the third returned nothing, the held
                // one would be returned. Only the first flagged descriptor is held.
                if (!descriptor.X()) return descriptor
                if (expected == null) expected = descriptor

                continue
            }

            return descriptor
        }

        return expected
    }


    override fun g(name: zd.f_2, location: jd.b_2): Collection<DescriptorNode> {
        if (scopes.isEmpty()) {
            return emptyList()
        }
        if (scopes.size == 1) {
            return scopes[0].g(name, location)
        }

        var result: Collection<DescriptorNode>? = null
        for (scope in scopes) {
            result = B6.u0_2.q(result, scope.g(name, location))
        }

        return result ?: emptySet()
    }

    override fun toString(): String {
        return name
    }
}
