/*
 * Adapts account-screen events to one-argument functions. Type 0 shows a received Bitmap in the
 * profile image, and null is passed on as it is. Any other type casts the argument to
 * AccountSection and turns the tap into a presenter action.
 */
package account

import android.graphics.Bitmap
import menu.product.AccountSection
import app.home.MainActivityActions

class AccountCallback(val fragment: AccountFragment, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> fragment.binding.profileImage.setImageBitmap(p1 as Bitmap?)
            else -> {
                val vm = fragment.presenter
                val section = p1 as AccountSection

                // Each section type is handled by its position in the enum
                when (section.type.ordinal) {
                    0 -> vm.sendEvent(MainActivityActions(13))
                    1 -> vm.sendEvent(MainActivityActions(14))
                    2 -> vm.sendEvent(MainActivityActions(16))
                    3 -> vm.onLogoutClick()
                    4 -> vm.sendEvent(MainActivityActions(15))
                }
            }
        }
    }
}
