package badge

import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import com.google.android.material.badge.BadgeUtils

/**
 * Runnables posted to a badged view, R8-style: [kind] picks the branch, [target] is the view and
 * [count] the value to apply.
 *
 * Kind 1 (BadgeIconButton.setBadgeCount): shows [count] on the button's badge, attached over the
 * button; a count of 0 or less removes the badge. It runs after layout, so the badge is placed on
 * the button's final bounds.
 */
class BadgeCountRunnable(private val count: Int, private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                val button = target as BadgeIconButton
                val badge = button.badgeDrawable
                if (count > 0) {
                    badge.number = count
                    badge.isVisible = true
                    BadgeUtils.attachBadgeDrawable(badge, button)
                } else {
                    badge.isVisible = false
                    BadgeUtils.detachBadgeDrawable(badge, button)
                }
            }
            else -> throw IllegalArgumentException("BadgeCountRunnable: unknown kind $kind")
        }
    }
}
