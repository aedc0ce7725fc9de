package app.actions

import app.logging.ErrorLogger

/**
 * R8 lambda group of the home actions' Rx callbacks.
 *
 * kind 0: the error side of the ordering-journey picker (ModuleItemAction 1): the failure is logged
 * and the home screen stays as it is.
 */
class ChildListProvider(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> ErrorLogger.log(value as Throwable, null)
        }
        return Unit
    }
}
