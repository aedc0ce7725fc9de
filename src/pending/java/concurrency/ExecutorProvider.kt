/*
 * Firebase component factory that reads an Executor from the container and wraps it as a coroutine
 * dispatcher. The qualifier it reads is picked by the index given at construction. The companion
 * holds one shared instance for each index from 0 through 3.
 */
package concurrency

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.asCoroutineDispatcher
import r6.a_2
import r6.b_2
import r6.c_2
import r6.d_2
import java.util.concurrent.Executor

/**
 * Component factory for coroutine dispatchers.
 *
 * Each index reads a differently qualified [Executor] from the container and wraps it as a dispatcher.
 */
class ExecutorProvider(
    private val index: Int
) : ComponentFactory<Any> {

    override fun create(container: ComponentContainer): Any {
        // Index 0 reads a_2, 1 reads c_2 and 2 reads b_2; any other value, negative ones included,
        // reads d_2.
        val executor = when (index) {
            0 -> container.get(Qualified.qualified(a_2::class.java, Executor::class.java))
            1 -> container.get(Qualified.qualified(c_2::class.java, Executor::class.java))
            2 -> container.get(Qualified.qualified(b_2::class.java, Executor::class.java))
            else -> container.get(Qualified.qualified(d_2::class.java, Executor::class.java))
        }
        return executor.asCoroutineDispatcher()
    }

    /**
     * Each instance's qualifier comes only from its index, not from the property name it is stored
     * under.
     */
    companion object {
        val blockingExecutor = ExecutorProvider(0)

        val lightweightExecutor = ExecutorProvider(1)

        val backgroundExecutor = ExecutorProvider(2)

        val uiExecutor = ExecutorProvider(3)
    }
}
