package app.common

import android.view.View
import app.response.AppUtils

/**
 * R8 lambda group of actions run on a view once a delay has passed.
 *
 * kind 12: the checkout section that stops the order (a missing or expired card, an invalid phone
 * number), 250 ms after the screen jumped to it (CheckoutClickListener): a short scale pulse of the
 * section draws the eye to it (AppUtils.createPulseAnimator with its default duration and scale,
 * started at once), as the sign-up form does for the field it scrolls to.
 */
class DelayedViewAction(
    @JvmField val kind: Int,
    @JvmField val view: View,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        12 -> {
            AppUtils.createPulseAnimator(view, 0L, 0.0f, 7)
            Unit
        }
        else -> throw IllegalStateException("DelayedViewAction kind $kind has no use")
    }
}
