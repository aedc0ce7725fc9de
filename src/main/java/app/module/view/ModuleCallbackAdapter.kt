/*
 * Adapts one-argument callbacks to a ModuleContainerView. With action 0 the value is a
 * subscription and the view is set to loading; any other action casts the value to Module and
 * binds it. Both paths return Unit.
 */
package app.module.view

import com.dorvono.peppersdk.model.view.Module
import io.reactivex.disposables.Disposable

class ModuleCallbackAdapter(val callback : ModuleContainerView, val action : Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when(action){
            0-> {
                val disposable = value as Disposable
                callback.setLoading(true)
                return Unit
            }
            else ->{
                val moduleData = value as Module
                callback.bindModule(moduleData)
                return Unit
            }
        }

    }
}
