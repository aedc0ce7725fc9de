package app.sessions

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import app.flow.FlowResult
import app.process.ProcessHelper

/** Corruption handler for the sessions data store: logs the exception together with the current process name and returns a fresh value. */
object CorruptionLogger : (CorruptionException) -> FlowResult {

    override fun invoke(ex: CorruptionException): FlowResult {
        val sdkVersion = Build.VERSION.SDK_INT
        // Process.myProcessName needs API 33 and Application.getProcessName needs API 28. Older
        // devices, or a null name, fall back to ProcessHelper and then to an empty name.
        val processName: String = if (sdkVersion >= 33) {
            Process.myProcessName()
        } else {
            (if (sdkVersion >= 28) Application.getProcessName() else null)
                ?: ProcessHelper.processName() ?: ""
        }

        Log.w(
            /* tag = */     "FirebaseSessionsRepo",
            /* msg = */     "CorruptionException in sessions DataStore in $processName.",
            /* throwable = */ ex
        )
        return FlowResult(true)
    }
}
