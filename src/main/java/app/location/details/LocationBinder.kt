/*
 * Fills the location details fragment from a loaded Location when kind is 0, or sets the favourite
 * star from a Boolean for any other kind. For a location it sets the toolbar title, header image
 * and description. It then builds one button for each server-sent button that has an action, and
 * wires each button to an action object chosen by its type and the login state. Last it shows the
 * social icons and the contact rows. All view, session and navigation access goes through the
 * owning fragment, and this binder stores the check-in and tab buttons and their titles on that
 * fragment so its own update methods can relabel them.
 */
package app.location.details

import android.text.TextUtils
import android.widget.LinearLayout
import app.actions.CheckInAction
import awards.OpenLinkAction
import buttons.ButtonAction
import clicks.ButtonClickListener
import com.elnono.base.ui.custom_views.PepperButton
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.locations.LocationButton
import app.images.loadImage
import navigation.OpenLocationAction
import navigation.OpenUrlAction
import viewutils.setViewVisible

class LocationBinder(val owner: LocationsDetailsFragment, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val b = owner
        return when (kind) {
            0 -> {
                val sharedLocation = value as Location
                // The name is stored on the fragment before updateToolbar runs, so the toolbar
                // reads the new title.
                b.sharedLocation = sharedLocation.name
                b.updateToolbar()
                val imageUrl = sharedLocation.imageUrl
                // A null or blank URL skips loading, leaving the header image as it was.
                if (imageUrl != null && !imageUrl.isBlank()) {
                    b.binding.headerImage.loadImage(sharedLocation.imageUrl)
                }

                val description = sharedLocation.description
                if (description != null) {
                    b.binding.descriptionText.text = description
                    // The listener measures the text after each layout to decide whether the
                    // read-more label is shown and what it says.
                    b.binding.descriptionText.addOnLayoutChangeListener(TextEllipsisListener(b, description))
                }

                // Login state is read once per bind, so every button built in this pass uses the
                // same state.
                val isSharingAccepted = b.session().isLoggedIn()
                val buttons = sharedLocation.buttons
                if (buttons != null) {
                    // Buttons with no action are dropped before any view is made, so they never
                    // appear.
                    val actionButtons = ArrayList<LocationButton>()
                    for (item in buttons) {
                        if (item.action != null) {
                            actionButtons.add(item)
                        }
                    }
                    for (item in actionButtons) {
                        // After the filter above this continue is never taken; it only gives type
                        // a non-null type.
                        val type = item.action ?: continue
                        val btn = PepperButton(b.requireContext(), null)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Every button gets the same bottom margin from a dimension resource,
                        // converted to pixels.
                        params.bottomMargin = b.resources.getDimensionPixelSize(2131165292)
                        btn.layoutParams = params
                        val title = item.title
                        btn.text = title
                        btn.setAllCaps(false)
                        if (type == ButtonAction.CHECKIN) {
                            // The button and its title are kept on the fragment so
                            // updateCheckInButton can set the label from the current check-in
                            // status.
                            b.checkInBtn = btn
                            b.checkInBtnText = title
                            b.updateCheckInButton(b.session().checkInStatus())
                        } else if (item.action == ButtonAction.TABS) {
                            b.tabBtn = btn
                            b.tabsBtnText = title
                            val current = b.session().currentOrder()
                            // an open tab at this location changes the button's label
                            if (current != null && TextUtils.equals(current.locationId, sharedLocation.id)) {
                                // TextUtils.equals also treats two null ids as equal, which
                                // selects this fixed label.
                                b.tabBtn?.setText(2131952138)
                            } else {
                                // Without a matching open order the button keeps the title sent by
                                // the server.
                                b.tabBtn?.text = b.tabsBtnText
                            }
                        }
                        // Placement ordinal 0 adds the button to the primary row and 1 to the
                        // secondary row; any other value throws NoWhenBranchMatchedException and
                        // ends the bind for the rest of the buttons.
                        when (item.placement.ordinal) {
                            0 -> b.buttonBar().addPrimary(btn)
                            1 -> b.buttonBar().addSecondary(btn)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // For the pre-order, tab and order-to-table buttons (the first three
                        // branches of the compiled switch map), logged-out users get
                        // FragmentAction(b, 2) instead of opening the location.
                        val fn: Any? = when (type.ordinal) {
                            // The third argument to OpenLocationAction differs by type: 0 for
                            // pre-order, 2 for tabs and 1 for table order.
                            ButtonAction.PREORDER.ordinal -> if (isSharingAccepted) OpenLocationAction(b.navigator(), sharedLocation, 0) else FragmentAction(b, 2)
                            ButtonAction.TABS.ordinal -> if (isSharingAccepted) OpenLocationAction(b.navigator(), sharedLocation, 2) else FragmentAction(b, 2)
                            ButtonAction.TABLE_ORDER.ordinal -> if (isSharingAccepted) OpenLocationAction(b.navigator(), sharedLocation, 1) else FragmentAction(b, 2)
                            // The check-in button checks in here, or out when already checked in
                            // here (signing in first), through the screen's CTA handler.
                            ButtonAction.CHECKIN.ordinal -> CheckInAction(b.ctaListenerFactory, sharedLocation, 0)
                            // A website button with no usable link still gets a click action,
                            // FragmentAction(b, 1), rather than none.
                            ButtonAction.WEBSITE.ordinal -> {
                                val link = sharedLocation.webLink
                                if (link != null && !link.isBlank()) {
                                    OpenLinkAction(b.navigator(), b.getString(2131952726), link, 3)
                                } else {
                                    FragmentAction(b, 1)
                                }
                            }
                            ButtonAction.URL.ordinal -> {
                                val navigator = b.navigator()
                                // This URL comes from the button's own properties map, not from
                                // the location; a missing or blank value leaves fn null.
                                val url = item.properties?.get("url")?.toString()
                                if (url != null && !url.isBlank()) {
                                    OpenUrlAction(navigator, url, 2)
                                } else {
                                    null
                                }
                            }
                            else -> null
                        }
                        // Buttons whose type matched no branch, or whose URL was missing, are
                        // still shown but get no click listener.
                        if (fn != null) {
                            // The listener gets the chosen action together with the location and
                            // the button type.
                            btn.setOnClickListener(ButtonClickListener(fn, sharedLocation, type, 2))
                        }
                        b.binding.buttonsContainer.addView(btn)
                    }
                }

                val socialLinks = sharedLocation.links
                // When the location has no links object, the icons keep whatever visibility they
                // had before.
                if (socialLinks != null) {
                    val binding = b.binding
                    // Each icon is visible only when its link exists and is enabled; a null link
                    // hides the icon.
                    setViewVisible(binding.twitterIcon, socialLinks.twitter?.isEnabled == true)
                    setViewVisible(binding.cityMapperIcon, socialLinks.citymapper?.isEnabled == true)
                    setViewVisible(binding.facebookIcon, socialLinks.facebook?.isEnabled == true)
                    setViewVisible(binding.instagramIcon, socialLinks.instagram?.isEnabled == true)
                    setViewVisible(binding.uberIcon, socialLinks.uber?.isEnabled == true)
                    setViewVisible(binding.foursquareIcon, socialLinks.foursquare?.isEnabled == true)
                }
                val binding = b.binding
                val address = sharedLocation.address
                val fullAddress = address?.fullAddress
                if (fullAddress != null && !fullAddress.isBlank()) {
                    binding.locationPhone.text = address?.fullAddress
                } else {
                    // A missing or blank value hides the row instead of leaving it empty.
                    setViewVisible(binding.locationPhone, false)
                }
                val phone = sharedLocation.phone()
                if (phone != null && !phone.isBlank()) {
                    binding.locationAddress.text = sharedLocation.phone()
                } else {
                    setViewVisible(binding.locationAddress, false)
                }
                val contacts = sharedLocation.contacts
                // The cast to String? throws ClassCastException when the contacts map holds a
                // non-string value under this key.
                val email = contacts?.get("email") as String?
                if (email != null && !email.isBlank()) {
                    binding.locationEmail.text = contacts?.get("email") as String?
                } else {
                    setViewVisible(binding.locationEmail, false)
                }
                Unit
            }
            else -> {
                val binding = b.binding
                // value must be a Boolean here, or the cast throws.
                binding.favouriteStar.setStar(value as Boolean)
                Unit
            }
        }
    }
}
