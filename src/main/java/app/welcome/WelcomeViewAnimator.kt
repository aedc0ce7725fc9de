/*
 * A Runnable that applies one of four view changes to a WelcomeActivity, chosen by actionType when
 * it runs, so the same class can be posted for each step.
 */
package app.welcome

import app.response.AppUtils
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity

internal class WelcomeViewAnimator(
    private val activity: WelcomeActivity,
    private val actionType: Int, // 0 -> slide in chAccounts; 1 -> slide in content background; 2 -> action bar; else -> hide content background
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                // The view is moved up by its own height before animating back to 0, so it slides
                // in from above. The height is read at run time, so it is 0 if the view has not
                // been laid out yet.
                activity.binding.chAccounts.translationY = -activity.binding.chAccounts.height.toFloat()
                activity.binding.chAccounts.animate().translationY(0f).start()
            }
            1 -> {
                // This starts one height below the view's place and slides up. It clears any start
                // delay left on the view's animator.
                activity.binding.contentBackground.translationY = activity.binding.contentBackground.height.toFloat()
                activity.binding.contentBackground.animate().setStartDelay(0).translationY(0f).start()
            }
            2 -> {
                activity.supportActionBar?.hide()
            }
            else -> {
                // Any other value, for example 3, ends here.
                AppUtils.setVisibleOrGone(activity.binding.contentBackground, false)
            }
        }
    }
}
