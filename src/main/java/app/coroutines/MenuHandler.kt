/*
 * Supplies the options menu for one of two host fragments, chosen by mode: 0 inflates the awards
 * menu for an AwardsListFragment, and any other value inflates the locations menu for a
 * LocationsFragment. Each branch casts host to its fragment type, so a mode that does not match
 * the host throws ClassCastException. Only mode 0 handles taps. A barcode tap logs an analytics
 * event and opens a BarcodeDialogFragment.
 */
package app.coroutines

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment as BaseFragment
import app.response.AppUtils
import app.analytics.AnalyticsTracker
import app.dialog2.BarcodeDialogFragment
import app.locations2.LocationClickListener
import app.locations2.LocationsFragment
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.BadgeIconButton
import android.os.Bundle

class MenuHandler(val host: BaseFragment, val mode: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (mode) {
            0 -> { // AwardsListFragment menu
                menuInflater.inflate(R.menu.awards_list_menu, menu)
                val item = menu.findItem(R.id.menu_barcode)
                val fragment = host as AwardsListFragment
                // The barcode icon takes its tint from the host fragment's color scheme.
                item.iconTintList = AppUtils.colorStateListOf(fragment.uiDecorator.getColorScheme().tintColor)
                item.isVisible = false
                // The item starts hidden and is stored as selectedMenuItem, so showing it later is
                // up to the fragment.
                fragment.selectedMenuItem = item
            }
            else -> { // LocationsFragment menu
                menuInflater.inflate(R.menu.locations_list_menu, menu)
                var item: MenuItem? = menu.findItem(R.id.location_menu_info)
                // Null-safe chain: if the menu item or its action view is missing, infoButton is
                // null and bindBadgeButton receives null.
                val infoButton = item?.actionView?.findViewById<BadgeIconButton?>(R.id.location_options_button)
                val fragment = host as LocationsFragment
                fragment.uiDecorator.bindBadgeButton(infoButton)
                item?.isVisible = false
                // Clicks go to a LocationClickListener built with case 5. No listener is attached
                // when the button is null.
                infoButton?.setOnClickListener(LocationClickListener(fragment, 5))
                // The hidden info item is handed to the fragment through errorMessage.value.
                fragment.errorMessage.value = item
            }
        }
    }

    /**
     * Returning false leaves the item unhandled. Only the barcode item in mode 0 is consumed with
     * true.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (mode) {
            0 -> {
                if (menuItem.itemId == R.id.menu_barcode) {
                    AnalyticsTracker.trackEvent("Awards_Screen_Barcode_Button_Tapped")

                    val awardsListFragment = host as AwardsListFragment
                    val string = awardsListFragment.resourceManager.getString(R.string.cards_and_coupons_title_text)
                    val string2 = awardsListFragment.resourceManager.getString(R.string.cards_and_coupons_description_text)

                    val barcodeDialogFragment = BarcodeDialogFragment()
                    val bundle = Bundle(4)
                    // The two localized strings go under the keys title and description.
                    bundle.putString("title", string)
                    bundle.putString("description", string2)
                    barcodeDialogFragment.setArguments(bundle)

                    awardsListFragment.navigationCallback.navigator.showDialog(barcodeDialogFragment)
                    return true
                }
                return false
            }
            else -> return false
        }
    }
}
