/*
 * Builds and shows the app-update dialog for the boot screen. UpdateDialogCoroutine runs it only
 * once the activity is resumed, so the fragment transaction happens in that state.
 */
package app.init

import android.os.Bundle
import app.settings.BootScreenHost
import app.dialog2.UpdateAppDialogFragment
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity

class VersionUpdateDialogLauncher(private val upToDate: Boolean, private val activity: BootActivity) : Function0<Unit> {
    override fun invoke() {
        // The dialog gets the inverse of upToDate under "mustUpdate", so an out-of-date app passes
        // true.
        val mustUpdate = upToDate.not()
        val listener = BootScreenHost(activity)
        val dialog = UpdateAppDialogFragment()
        val arguments = Bundle(1)
        arguments.putBoolean("mustUpdate", mustUpdate)
        dialog.arguments = arguments
        dialog.bootHolder = listener
        // The dialog's @Inject field (no Hilt processing here), from the boot screen's own.
        dialog.configDataManager = activity.configDataManager
        // The tag lets the fragment manager find this dialog again later.
        dialog.show(activity.supportFragmentManager, "VersionUpdateDialog")
    }
}
