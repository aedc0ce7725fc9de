package tasks

/**
 * R8 lambda group that hands Kotlin blocks to Java executors as [Runnable]s; [kind] picks the use.
 */
class TaskAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // SupportUtils.submitSafely: runs the SafeBlock on the executor's thread.
            8 -> (target as () -> Any?).invoke()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
