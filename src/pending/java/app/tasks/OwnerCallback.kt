/*
 * Provides a one-argument callback for the accessibility controller. Kind 0 forwards an
 * accessibility event through the view's parent. Any other kind observes a session state collector
 * through the snapshot observer.
 */
package app.tasks

import android.view.accessibility.AccessibilityEvent
import app.functions.Function1
import core.UnitValue
import runtime.DispatchCallback

class OwnerCallback(val owner: AccessibilityController, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(1), Function1 {

    override fun invoke(value: Any?): Any? { when (kind) {
        0 -> {
            return (value as AccessibilityEvent).let { event ->
                owner.let { acs -> acs.view.parent.requestSendAccessibilityEvent(acs.view, event) }
            }
        }
        else -> {
            // The collector is observed only while its registry still contains it, and Unit is
            // returned either way.
            return (value as SessionStateCollector).let { stateObj ->
                owner.let { acs -> if (stateObj.registry.contains(stateObj)) acs.view.snapshotObserver.observe(stateObj, acs.scopeChangedHandler, DispatchCallback(stateObj, 4, acs)) }.let { _ -> UnitValue.instance }
            }
        }
    } }
}
