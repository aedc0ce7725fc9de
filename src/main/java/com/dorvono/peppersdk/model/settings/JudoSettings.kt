package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key useCardCheckTokenisation maps to useCardCheckTokenization; both flags default to false
 * when absent.
 */
@JsonClass(generateAdapter = true)
class JudoSettings(
    @Json(name = "isProduction") val isProduction: Boolean = false,
    @Json(name = "judoId") val judoId: String?,
    @Json(name = "clientToken") val clientToken: String?,
    @Json(name = "clientSecret") val clientSecret: String?,
    @Json(name = "useCardCheckTokenisation") val useCardCheckTokenization: Boolean = false
) {
    /** The same flag under its wire spelling, as the feature flags read it. */
    val useCardCheckTokenisation: Boolean get() = useCardCheckTokenization
}
