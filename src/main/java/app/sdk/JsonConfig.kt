package app.sdk

import app.json.DateJsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import dates.DateWrapper
import java.util.Date

/**
 * The one Moshi the app and the API client share (ProviderFactory id 4, PepperApiClient, the
 * debug settings viewer). Models find their generated `<Name>JsonAdapter` through
 * `@JsonClass(generateAdapter = true)`; only the date types need adapters registered here.
 */
object JsonConfig {

    /**
     * Dates travel as RFC 3339 strings ("2024-05-01T12:30:00.000Z"); a JSON null reads as null.
     */
    private val dateAdapter = Rfc3339DateJsonAdapter().nullSafe()

    @JvmStatic
    val moshi: Moshi = Moshi.Builder()
        .add(Date::class.java, dateAdapter)
        .add(DateWrapper::class.java, DateJsonAdapter(dateAdapter))
        .build()
}
