/*
 * Appends each bd.c_2 passed to b to the given list after calling Cd.k_2.r on it with null. Any
 * call to d throws an IllegalStateException naming both descriptors and the owner's
 * deserialization context.
 */
package resolution.scopes

class FakeOverrideCollector(
    private val fakeOverrides: ArrayList<in bd.c_2>,
    private val owner: AllDescriptorsScope
) : Cd.l_2() {

    override fun b(fakeOverride: bd.c_2) {
        Cd.k_2.r(fakeOverride, null)
        fakeOverrides.add(fakeOverride)
    }

    override fun d(first: bd.c_2, fromCurrent: bd.c_2) {
        throw IllegalStateException("Conflict in scope of ${owner.deserializationContext}: $first vs $fromCurrent")
    }
}
