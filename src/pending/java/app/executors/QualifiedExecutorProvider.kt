/*
 * Each instance gets an Executor from the container passed to b, choosing the key by variant, and
 * returns what y_2.l gives for it. The four companion instances cover variants 0 to 3.
 */
package app.executors

import A.v_2
import de.y_2
import rx.o_2
import java.util.concurrent.Executor

// Provides the executor registered under one of four qualifiers, wrapped by y_2.l.
class QualifiedExecutorProvider(
    @JvmField val variant: Int,
) : s6.e_2 {
    /**
     * There is one shared instance per variant. Any variant outside 0 to 2 behaves like 3 in b.
     */
    companion object {
        @JvmField
        val primary = QualifiedExecutorProvider(0)

        @JvmField
        val secondary = QualifiedExecutorProvider(1)

        @JvmField
        val tertiary = QualifiedExecutorProvider(2)

        @JvmField
        val quaternary = QualifiedExecutorProvider(3)
    }

    override fun b(container: v_2): Any {
        // Variant 1 pairs r6.c_2 with Executor and variant 2 pairs r6.b_2, so the order is not
        // alphabetical. The cast throws ClassCastException if container.c returns something other
        // than an Executor.
        return when (variant) {
            0 -> {
                val executor = container.c(
                    o_2(
                        r6.a_2::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                y_2.l(executor)
            }
            1 -> {
                val executor = container.c(
                    o_2(
                        r6.c_2::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                y_2.l(executor)
            }
            2 -> {
                val executor = container.c(
                    o_2(
                        r6.b_2::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                y_2.l(executor)
            }
            else -> {
                val executor = container.c(
                    o_2(
                        r6.d_2::class.java,
                        Executor::class.java,
                    ),
                ) as Executor
                y_2.l(executor)
            }
        }
    }
}
