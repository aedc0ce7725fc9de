package homescreen

import app.actions.HomeAction
import app.actions.OrderCoordinator
import app.award.view.AwardCardBase

/**
 * Taps on the award cards of the home screen; [kind] selects what a tap opens. Kind 3: the loyalty
 * card module (FlowLayout), whose card and info icon both open the loyalty screen, as the home
 * screen's LOYALTY item does (HomeAction 9).
 */
class AwardClickHandler(
    @JvmField val host: OrderCoordinator,
    @JvmField val kind: Int,
) : Function1<AwardCardBase, Any?> {

    override fun invoke(card: AwardCardBase): Any? {
        return when (kind) {
            3 -> HomeAction(host, 9).invoke()
            else -> null
        }
    }
}
