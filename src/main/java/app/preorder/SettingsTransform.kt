package app.preorder

import kotlin.coroutines.Continuation

/**
 * combine's transform for the product screen's addEnabledState (arity 5: chosen variant, add
 * enabled, the menu's buy-now setting, has details, continuation): the add button is enabled while
 * a variant is chosen and adding it is possible. The buy-now setting and the details flag do not
 * change it (the buy-now button has its own state).
 */
class SettingsTransform(val arity: Int, val completion: Continuation<*>?, val kind: Int) : suspend (Any?, Any?, Any?, Any?) -> Boolean {
    override suspend fun invoke(variant: Any?, addEnabled: Any?, buyNowEnabled: Any?, hasDetails: Any?): Boolean =
        variant != null && addEnabled == true
}
