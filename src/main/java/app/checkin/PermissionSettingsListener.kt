/*
 * Handles a button click on a permission dialog. In every mode it dismisses the dialog and resets
 * the owner's callbackFired flag; mode 0 also opens the app's settings page.
 */
package app.checkin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionSettingsListener(val owner: PermissionRequester, val mode: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Opens the app's system settings page so the permission can be granted there
            0 -> {
                dialog.dismiss()
                owner.callbackFired.set(false)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + owner.activity.packageName))
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                owner.activity.startActivity(intent)
            }
            else -> {
                // Any mode other than 0 only dismisses the dialog and resets the flag.
                dialog.dismiss()
                owner.callbackFired.set(false)
            }
        }
    }
}
