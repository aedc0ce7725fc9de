/*
 * A ScreenFragment location with a name and an image URL that may be null.
 */
package app.order.details

internal data class HasData(val locationName: String, val imageUrl: String?) : ScreenFragment
