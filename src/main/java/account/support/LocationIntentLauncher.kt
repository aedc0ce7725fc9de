/*
 * Opens a location in whatever installed app handles geo URIs, and reports failure through the
 * hosting activity's error dialog.
 */
package account.support

import android.content.Intent
import android.net.Uri
import app.analytics.ConfigDataManager
import app.base.BaseActivity
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.locations.Location
import java.util.Locale
import javax.inject.Inject

class LocationIntentLauncher @Inject constructor(
    internal val context: BaseActivity<*>,
    private val configManager: ConfigDataManager,
) {

    /**
     * Locale.ROOT keeps a dot as the decimal separator, so 51.5 is written as 51.50000000 whatever
     * the device locale.
     */
    fun openInMaps(location: Location) {
        // Create a geo intent with the location coordinates
        val gmmIntentUri = Uri.parse("geo:0,0?q=%.8f,%.8f (%s)".format(
            Locale.ROOT,
            location.latitude,
            location.longitude,
            location.title
        ))
        try {
            // Any exception from startActivity, including when no activity matches, ends in the
            // dialog below.
            context.startActivity(Intent(Intent.ACTION_VIEW, gmmIntentUri))
        } catch (exception: Exception) {
            // No app can handle the geo intent
            val errorMsg = context.getString(R.string.cannot_open_maps_no_app_error)
            context.showErrorDialog(errorMsg)
        }
    }
}
