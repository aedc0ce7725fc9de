package app.modules

import io.reactivex.functions.Consumer

/**
 * R8 lambda group adapting a Kotlin function to RxJava's Consumer; the function's result is
 * dropped. Kind 29: the subscription of a home module's data load, handed to the module view's
 * callback that turns its loading state on (ModuleContainerView.loadModuleData).
 */
class FunctionConsumer(
    @JvmField val function: Function1<*, *>,
    @JvmField val kind: Int,
) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        val invoke = function as (Any?) -> Any?
        when (kind) {
            else -> invoke(value)
        }
    }
}
