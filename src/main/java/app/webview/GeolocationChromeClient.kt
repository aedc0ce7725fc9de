package app.webview

import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient

class GeolocationChromeClient : WebChromeClient() {
    override fun onGeolocationPermissionsShowPrompt(
        origin: String,
        callback: GeolocationPermissions.Callback
    ) {
        callback.invoke(origin, true, false)
    }
}
