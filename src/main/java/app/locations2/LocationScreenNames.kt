package app.locations2

import app.storage.PepperPreferences

/**
 * Whether the stored user can keep favourite venues: only a logged-in user has a favourites list.
 */
fun PepperPreferences.isEnabled(): Boolean = isLoggedIn()
