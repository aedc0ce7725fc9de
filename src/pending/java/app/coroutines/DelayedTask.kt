/*
 * Runs one of two deferred jobs chosen by type. Type 0 shows the awards progress bar only when
 * flag is set and the award list is empty. Other types record that the notification proxy was
 * initialized, then enable or clear the notification delegate according to flag. The completion
 * signal fires in a finally block, so it completes on every path of that branch, including the
 * early return and exceptions.
 */
package app.coroutines

import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.util.Log
import app.common.CommonExtensions
import app.prefs.PreferencesProvider
import app.support.NotificationDelegates
import app.tasks.CompletionSignal
import com.elnono.tenants.tenantname.databinding.FragmentAwardsListBinding

/**
 * Type 0 updates the awards progress bar; any other type configures the notification delegate and
 * always completes [payload] afterwards.
 */
class DelayedTask(val owner: Any, val flag: Boolean, val payload: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val progressBar = ((owner as AwardsListFragment).binding as FragmentAwardsListBinding).progressBar
                CommonExtensions.setVisible(progressBar, flag && (payload as List<*>).isEmpty())
            }
            else -> {
                val context = owner as Context
                val completion = payload as CompletionSignal
                try {
                    // Work proceeds only when the calling uid matches this app's own uid;
                    // otherwise an error is logged and finally still completes the signal.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                        return
                    }
                    val editor = PreferencesProvider.getPreferences(context).edit()
                    // The preference is written before the delegate changes, so it is stored even
                    // if a later step throws.
                    editor.putBoolean("proxy_notification_initialized", true)
                    editor.apply()
                    val notificationManager = context.getSystemService(NotificationManager::class.java)
                    if (flag) {
                        NotificationDelegates.enable(notificationManager)
                    } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                        NotificationDelegates.clear(notificationManager)
                    }
                } finally {
                    completion.complete(null)
                }
            }
        }
    }
}
