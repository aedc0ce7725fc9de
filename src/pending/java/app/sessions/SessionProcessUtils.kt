package app.sessions

import android.app.ActivityManager
import android.content.Context
import app.flow.PreferenceKey

object SessionProcessUtils {

    /** Preference key named "session_id". */
    val SESSION_ID_KEY = PreferenceKey("session_id")

    /**
     * Lists the running processes that share this app's uid, flagging the one whose name
     * matches the application's default process name.
     */
    fun getAppProcesses(context: Context): ArrayList<UserDetailsFragment> {
        val uid = context.applicationInfo.uid
        // The default process name from applicationInfo, used below to flag the main process among
        // the others.
        val pkg = context.applicationInfo.processName
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        // A missing ActivityManager or a null process list gives an empty list instead of an
        // exception. Only processes with this app's uid are kept.
        return    (am?.runningAppProcesses ?: emptyList())
                        .toMutableList()
                        .filter { it.uid == uid }
                        .mapTo(ArrayList()) {  UserDetailsFragment(
                                    it.pid,
                                    it.importance,
                                    it.processName,
                                    it.processName == pkg
                                ) }
    }
}
