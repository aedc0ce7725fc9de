/*
 * Answers WebView geolocation requests with a dialog naming the requesting origin, and passes the
 * user's choice to the callback.
 */
package app.webview

import android.content.Context
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

// A web page gets the device location only when the user allows it.
class GeolocationChromeClient(private val context: Context) : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        // Allow, Cancel and dismissal each answer the callback once. Retain is false, so the
        // origin is asked again next time.
        MaterialAlertDialogBuilder(context)
            .setMessage(context.getString(R.string.browser_location_prompt, origin))
            .setPositiveButton(R.string.allow) { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton(R.string.cancel) { _, _ -> callback.invoke(origin, false, false) }
            .setOnCancelListener { callback.invoke(origin, false, false) }
            .show()
    }
}
