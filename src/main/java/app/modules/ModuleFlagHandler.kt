/*
 * Reads or changes one shared AtomicBoolean failure flag, with kind choosing the operation;
 * ModuleStore sets it from fetch pairs and turns it into the load's success result.
 */
package app.modules

import com.dorvono.peppersdk.model.view.Module
import java.util.concurrent.atomic.AtomicBoolean

class ModuleFlagHandler(val flag: AtomicBoolean, val kind: Int): Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        return when(kind) {

            0 -> {
                val modules = value as Pair<Module, Boolean>
                if (modules.second) { flag.compareAndSet(false, true) }
                modules.first

            }
            1 -> !flag.get()
            2 -> {
                val module = value as Module
                Pair(module, flag.get())
            }
            // True only for a true input while the flag was clear; the flag is cleared either way.
            3 -> {
                val b = value as Boolean
                (b && !flag.getAndSet(false))
            }

            else -> {
                flag.set(true)
            }

        }
    }

}
