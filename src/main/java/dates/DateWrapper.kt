package dates

import java.io.Serializable
import java.util.Date

/**
 * A date read from the API wrapped in its own type, so models (award expiry, award date
 * restrictions) keep it apart from plain dates; app.json.DateJsonAdapter reads and writes it as
 * the wrapped date's RFC 3339 string.
 */
data class DateWrapper(val date: Date) : Serializable
