package app.init

import androidx.lifecycle.withResumed
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import kotlinx.coroutines.CoroutineScope

class UpdateDialogCoroutine(private val activity: BootActivity, private val upToDate: Boolean) : suspend (CoroutineScope) -> Unit {
    // Shows the version update dialog once the activity is resumed
    override suspend fun invoke(scope: CoroutineScope) {
        // withResumed waits until the lifecycle is at least RESUMED. If the lifecycle is destroyed
        // first, the launcher never runs.
        activity.lifecycle.withResumed(VersionUpdateDialogLauncher(upToDate, activity))
    }
}
