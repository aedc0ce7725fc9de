package app.json

import app.sdk.JsonConfig
import com.squareup.moshi.Moshi

/**
 * The app's one Moshi (JsonConfig.moshi), as the error readers ask for it.
 */
object JsonProvider {
    @JvmStatic
    val instance: Moshi
        get() = JsonConfig.moshi
}
