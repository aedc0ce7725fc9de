/*
 * A function reference whose invoke creates a LockSegment from an id and an optional previous
 * segment, passing 0 as the third argument. Its shared instance names createSegment on
 * LockSegments.
 */
package preorder

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, LockSegment?) -> Any? {
    companion object {
        @JvmField
        val instance = SegmentFactory(2, LockSegments::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1)
    }

    override fun invoke(p1: Long, p2: LockSegment?): Any? {
        return LockSegment(p1, p2, 0)
    }
}
