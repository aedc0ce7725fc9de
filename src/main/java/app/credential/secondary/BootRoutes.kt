package app.credential.secondary

import android.os.Build
import androidx.lifecycle.lifecycleScope
import app.boot.BootTransitions
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The boot screen's next steps once the start-up check has answered (the app's roles of the
 * R8-merged ActionFunction's kinds 13 to 16), run on the boot activity.
 */

/** Continues the start-up on the main thread ([retried]: kind 16 true, kind 13 false). */
class BootContinuation(@JvmField val retried: Boolean) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as BootActivity).let { activity ->
        activity.lifecycleScope.launch(Dispatchers.Main) {
            activity.continueStartup(retried)
        }
        Unit
    }
}

/** Stored credentials: the home screen with the launch extras, and boot finishes (kind 14). */
class BootHomeRoute : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as BootActivity).let { activity ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BootTransitions.overrideExitTransition(activity)
        }
        activity.router().openHome(activity.intent.extras)
        activity.finish()
    }
}

/** No credentials: the Welcome screen with the launch extras, and boot finishes (kind 15). */
class BootStartRoute : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = (p as BootActivity).let { activity ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            BootTransitions.overrideExitTransition(activity)
        }
        activity.router().openStart(
            data = activity.intent.extras,
            silentFail = false
        )
        activity.finish()
    }
}
