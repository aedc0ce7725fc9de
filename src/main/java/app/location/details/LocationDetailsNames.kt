package app.location.details

import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationButton
import styles.ButtonStyle

// The venue details screen's names for data kept elsewhere.

/** The user's current check-in, which decides the check-in button's label; null when none. */
fun PepperPreferences.checkInStatus(): CheckIn? = currentCheckIn()

/** Where a venue button goes in the button bar (first style: primary row, second: secondary). */
val LocationButton.placement: ButtonStyle
    get() = style

/** The venue's own web page, kept among the venue's extended attributes under "webLink". */
val Location.webLink: String?
    get() = extended?.get("webLink")

/** Whether the tenant lets users keep favourite venues (a favourites limit above zero). */
fun app.analytics.ConfigDataManager.isFavouritesEnabled(): Boolean = maxFavouritesCount > 0
