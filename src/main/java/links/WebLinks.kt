package links

import android.content.Context
import app.response.AppUtils

/**
 * Opens a web address. The location screen falls back to it when the venue's own app (Facebook,
 * Foursquare, Citymapper, …) is not installed; inApp false hands the address to the browser,
 * true shows it in a custom tab. See AppUtils.openUrl.
 */
object WebLinks {
    @JvmStatic
    fun open(context: Context, url: String, inApp: Boolean) {
        AppUtils.openUrl(context, url, inApp)
    }
}
