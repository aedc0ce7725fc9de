/*
 * A function reference that builds LockSegment(id, previous, 0) on invoke. It is exposed through
 * one shared instance that reports createSegment on LockSegments as its target.
 */
package preorder

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactoryAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, LockSegment?) -> Any? {
    companion object {
        @JvmField
        val instance = SegmentFactoryAlt(2, LockSegments::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

    override fun invoke(p1: Long, p2: LockSegment?): Any? {
        return LockSegment(p1, p2, 0)
    }
}
