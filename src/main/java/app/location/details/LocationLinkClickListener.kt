/*
 * Handles taps on the location details screen, with kind choosing the action. Kind 0 dials the
 * phone, 1 to 6 open social, transit and ride links, 7 shares the location, 8 toggles the
 * favourite, 9 and 10 open the map and 11 writes an email; every other kind toggles the
 * description. Most branches read the current location from the presenter's location value, do
 * nothing when none is loaded, and log an analytics event. They then start an activity through the
 * presenter's dialer or links context. Where an app scheme is tried first, a failure to start it
 * falls back to opening the matching web page.
 */
package app.location.details

import android.content.Intent
import android.net.Uri
import android.view.View
import callbacks.BooleanCallback
import io.reactivex.disposables.Disposable
import links.WebLinks
import rxutils.HideLoadingAction
import rxutils.ShowLoadingAction
import utils.Analytics
import utils.createLoadingDialog
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class LocationLinkClickListener(val owner: LocationsDetailsFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fragment = owner
        when (kind) {
            0 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                // A null location means nothing is loaded yet, so the tap is ignored and no event
                // is logged.
                if (location != null) {
                    // The event is logged before the phone check, so a tap on a location with no
                    // phone still counts.
                    Analytics.logEvent("Location_Phone_Tapped")
                    val phone = location.phone()
                    if (phone != null && !phone.isBlank()) {
                        val context = presenter.dialer.context
                        val intent = Intent(Intent.ACTION_DIAL)
                        // ACTION_DIAL only fills in the number in a dialer; the user still places
                        // the call.
                        intent.data = Uri.parse("tel:$phone")
                        context.startActivity(Intent.createChooser(intent, context.getString(2131952152)))
                    }
                }
            }
            1 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Facebook")
                    val handle = location.links?.facebook?.parameters
                    // A missing Facebook link or parameter ends the tap after the event is logged.
                    if (handle != null) {
                        val context = presenter.links.context
                        try {
                            // startActivity throws when no app handles the fb scheme; the catch
                            // then opens the web page with the same handle.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/$handle")))
                        } catch (e: Exception) {
                            WebLinks.open(context, "https://www.facebook.com/$handle", false)
                        }
                    }
                }
            }
            2 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Foursquare")
                    val handle = location.links?.foursquare?.parameters
                    if (handle != null) {
                        WebLinks.open(presenter.links.context, "https://foursquare.com/venue/$handle", false)
                    }
                }
            }
            3 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_City_Mapper")
                    // Without coordinates nothing opens; latitude() and longitude() are read only
                    // after this check.
                    if (location.coordinates != null) {
                        val latitude = location.latitude()
                        val longitude = location.longitude()
                        val context = presenter.links.context
                        try {
                            // Locale.ROOT keeps a dot as the decimal separator, and %f prints six
                            // decimals, so 51.5 becomes 51.500000.
                            val uri = String.format(Locale.ROOT, "citymapper://directions?endcoord=%f,%f", latitude, longitude)
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                        } catch (e: Exception) {
                            // Any exception from the app-scheme intent falls back to the web
                            // directions page with the same coordinates.
                            WebLinks.open(
                                context,
                                String.format(Locale.ROOT, "https://citymapper.com/directions?endcoord=%f,%f", latitude, longitude),
                                false
                            )
                        }
                    }
                }
            }
            4 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Uber")
                    if (location.coordinates != null) {
                        val latitude = location.latitude()
                        val longitude = location.longitude()
                        // Locale.US keeps a dot as the decimal separator in the coordinates
                        // whatever the device locale is.
                        val url = String.format(
                            Locale.US,
                            "https://m.uber.com/ul/?action=setPickup&dropoff[latitude]=%f&dropoff[longitude]=%f&dropoff[nickname]=%s",
                            latitude, longitude, location.name
                        )
                        WebLinks.open(presenter.links.context, url, false)
                    }
                }
            }
            5 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Twitter")
                    val handle = location.links?.twitter?.parameters
                    if (handle != null) {
                        WebLinks.open(presenter.links.context, "https://twitter.com/$handle", false)
                    }
                }
            }
            6 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Instagram")
                    val handle = location.links?.instagram?.parameters
                    if (handle != null) {
                        WebLinks.open(presenter.links.context, "https://instagram.com/_u/$handle", false)
                    }
                }
            }
            7 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    Analytics.logEvent("Link_Button_Tapped_Share")
                    val address = location.address
                    // Sharing needs an address; the text is the app name, a space, the location
                    // name, a period and the full address.
                    if (address != null) {
                        val links = presenter.links
                        val text = presenter.resourceManager.getString(com.elnono.tenants.tenantname.R.string.app_name) + " " + location.name + ". " + address.fullAddress
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, text)
                        // The chooser title is a fixed English string, not a resource.
                        links.context.startActivity(Intent.createChooser(intent, "Share Using"))
                    }
                }
            }
            8 -> {
                // Logged-out users are sent to login instead of toggling, and the presenter's
                // session is checked again before anything changes.
                if (!fragment.session().isLoggedIn()) {
                    fragment.router().openLogin(null, null)
                } else {
                    val presenter = fragment.presenter
                    val location = presenter.location.value
                    if (location != null && presenter.session.isLoggedIn()) {
                        val locationId = location.id
                        val favourites = presenter.favourites
                        // isFav is read once before the request, so the chosen request and both
                        // callbacks use that same earlier state.
                        val isFav = favourites.isFavourite(locationId)
                        // adds the location to the favourites if it isn't one yet, else removes it
                        val completable = if (!isFav) favourites.add(locationId) else favourites.remove(locationId)
                        val dialog = presenter.context.createLoadingDialog(2131952834)
                        // One AtomicBoolean is given to both the show and the hide action together
                        // with the dialog, so the two actions share state across subscribe and
                        // finally.
                        val shown = AtomicBoolean(false)
                        val disposable: Disposable = completable
                            .doOnSubscribe(ShowLoadingAction(shown, dialog, 1))
                            .doFinally(HideLoadingAction(shown, dialog, 1))
                            .subscribe(FavouriteChangedAction(presenter, !isFav), BooleanCallback(presenter, isFav, 1))
                        // The subscription is kept in the presenter's disposables rather than
                        // dropped, so it is held along with the presenter's other subscriptions.
                        presenter.disposables.add(disposable)
                    }
                }
            }
            // Kinds 9 and 10 both open the map.
            9 -> {
                fragment.openMap()
            }
            10 -> {
                fragment.openMap()
            }
            11 -> {
                val presenter = fragment.presenter
                val location = presenter.location.value
                if (location != null) {
                    val intent = Intent(
                        Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", location.contacts?.get("email") as String?, null)
                    )
                    val context = presenter.links.context
                    context.startActivity(Intent.createChooser(intent, context.getString(2131952499)))
                }
            }
            // Kind 12 and every kind not listed above toggle the description.
            12 -> {
                fragment.toggleDescription()
            }
            else -> {
                fragment.toggleDescription()
            }
        }
    }
}
