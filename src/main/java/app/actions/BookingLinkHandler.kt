/*
 * Opens a booking page for a location by filling one placeholder in `baseUrl` from the location's
 * `extended` data. Kind 0 fills BOOKTABLEID from "bookTableId", and every other kind fills
 * BOOKROOMID from "bookRoomId". Both paths clear the fragment stack, resolve the URL through the
 * analytics helper's `prepareMap` and `resolvePlaceholders`, and open it.
 */
package app.actions

import app.checkin.UrlPlaceholder
import android.util.Pair
import com.dorvono.peppersdk.model.locations.Location

/**
 * `baseUrl` must contain the placeholder that matches `kind`. The value comes from the location
 * passed to `invoke`.
 */
class BookingLinkHandler(
    val presenter: OrderCoordinator,
    val baseUrl: String,
    val kind: Int
) : Function1<Any?, Any?>, io.reactivex.functions.Consumer<Any> {
    // Subscribed as an Rx Consumer to the booking location fetch.
    override fun accept(t: Any) {
        invoke(t)
    }

    override fun invoke(p1: Any?): Any? {
        // Every kind expects a Location, so a value of another type throws before any navigation.
        val locationBookingData = p1 as Location

        when (kind) {
            0 -> {
                presenter.navigator.popAllFragments()
                // When `extended` is null or has no "bookTableId" entry, an empty string is
                // substituted, and the URL is still opened.
                presenter.navigator.openUrl(
                    presenter.analytics.get()
                        .resolvePlaceholders(
                            baseUrl,
                            presenter.analytics.get()
                                .prepareMap(
                                    Pair.create(
                                        UrlPlaceholder.BOOKTABLEID,
                                        locationBookingData.extended?.get("bookTableId") as String?
                                            ?: ""
                                    )
                                )
                        )
                )
                return Unit
            }

            else -> {
                // Any kind other than 0 takes the room path, with the same empty-string fallback
                // for "bookRoomId".
                presenter.navigator.popAllFragments()
                presenter.navigator
                    .openUrl(
                        presenter.analytics.get()
                            .resolvePlaceholders(
                                baseUrl,
                                presenter.analytics.get()
                                    .prepareMap(
                                        Pair.create(
                                            UrlPlaceholder.BOOKROOMID,
                                            locationBookingData.extended?.get("bookRoomId") as String?
                                                ?: ""
                                        )
                                    )
                            )
                    )
                return Unit
            }
        }
    }
}
