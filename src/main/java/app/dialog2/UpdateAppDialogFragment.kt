/*
 * Shows a non-cancelable dialog about a new app version whose update button opens the store
 * listing. The mustUpdate argument selects the required variant, whose cancel button finishes the
 * host activity, or the optional variant, whose neutral cancel just closes the dialog. The update
 * listener is attached in OnShowListener, so tapping it opens the store while the dialog stays
 * open. Whenever the dialog is dismissed and bootHolder is set, the boot presenter is asked to
 * refresh its config data.
 */
package app.dialog2

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.analytics.ConfigDataManager
import app.boot.BootPresenter
import app.settings.BootScreenHost
import app.util.NamedValue
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class UpdateAppDialogFragment : DialogFragment() {
    @Inject
    lateinit var configDataManager: ConfigDataManager

    /**
     * When null, dismissing the dialog triggers no config refresh.
     */
    var bootHolder: BootScreenHost? = null

    fun openAppStore() {
        val appUrl = configDataManager.activeSettings?.app?.playStoreUrl
        if (appUrl != null && !appUrl.isBlank()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)))
        } else {
            val packageName = requireContext().packageName
            try {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }

        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // click listeners are set in OnShowListener to prevent auto-dismissing when clicked
        if (requireArguments().getBoolean("mustUpdate", false)) {
            // Required variant: the negative button finishes the activity, so the user can't
            // continue without updating.
            val message = getString(R.string.new_app_version_message_required,
                    NamedValue("applicationName", configDataManager.defaultTitle.toString()))
            val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.update, null)
                    .setNegativeButton(R.string.cancel) { _, _ -> activity!!.finish() }
                    .setCancelable(false)
                    .create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { openAppStore() }
            }
            return dialog
        } else {
            val message = getString(R.string.new_app_version_message,
                    NamedValue("applicationName", configDataManager.defaultTitle.toString()))
            // Optional variant: the neutral button has no listener and only closes the dialog,
            // while the positive button gets its listener on show.
            val dialog = MaterialAlertDialogBuilder(requireContext())
                    .setMessage(message)
                    .setNeutralButton(R.string.cancel, null)
                    .setPositiveButton(R.string.update, null)
                    .setCancelable(false)
                    .create()
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener { openAppStore() }
            }
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The fragment-level flag is set as well because DialogFragment applies its own cancelable
        // value to the dialog; outside touches are also blocked.
        this.isCancelable = false
        this.dialog?.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Assumes the holder's delegate is a BootActivity whose presenter is a BootPresenter;
        // otherwise the casts throw ClassCastException.
        bootHolder?.let { ((it.delegate as BootActivity).presenter as BootPresenter).refreshConfigData() }
        super.onDismiss(dialog)
    }
}
