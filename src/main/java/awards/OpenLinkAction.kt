package awards

import android.content.Intent
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity
import navigation.AppNavigator

/**
 * R8 lambda group of click actions that open a link in the app's browser screen.
 *
 * kind 3: the venue's web-link button on the location details screen (LocationBinder, the
 * button action WEBSITE, when the venue has a web link): opens BrowserActivity on link, with title as the toolbar's title.
 */
class OpenLinkAction(
    @JvmField val navigator: AppNavigator,
    @JvmField val title: String?,
    @JvmField val link: String,
    @JvmField val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            3 -> {
                val context = navigator.activity
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("EXTRA_SCREEN_TITLE", title)
                intent.putExtra("EXTRA_URL", link)
                context.startActivity(intent)
            }
        }
    }
}
