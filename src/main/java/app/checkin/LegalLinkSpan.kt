/*
 * A clickable link in legal text: kind 0 opens the terms page and any other kind opens the privacy
 * page, both through the host's navigationCallback.
 */
package app.checkin

import android.text.style.URLSpan
import android.view.View
import app.render.MarkdownPages

class LegalLinkSpan(
    val host: TermsLinkifier,
    url: String,
    val kind: Int,
) : URLSpan(url) {

    override fun onClick(widget: View) {
        if (kind == 0) {
            host.navigationCallback.let { nav ->
                nav.navigator.show(MarkdownPages.newTypedFragment(AssetPage.ASSET_TERMS), true)
            }
        } else {
            host.navigationCallback.openAssetPrivacy()
        }
    }
}
