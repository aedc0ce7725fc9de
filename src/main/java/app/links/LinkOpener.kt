package app.links

import android.content.Context
import app.response.AppUtils

/** Opens web links (see AppUtils.openUrl). */
object LinkOpener {

    /** Opens [url], inside the app (a custom tab) when [inApp] is set, else in the browser. */
    @JvmStatic
    fun open(context: Context, url: String, inApp: Boolean) = AppUtils.openUrl(context, url, inApp)
}
