/*
 * A URL span that first passes the url to callback; a true result consumes the click, otherwise
 * the default click runs.
 */
package app.drawable

import android.view.View
import app.action.ActionHandler

class UrlClickableSpan(uri: String, private val callback: ActionHandler?) : NoUnderlineUrlSpan(uri) {
    override fun onClick(widget: View) {
        if (callback != null && callback.invoke(url) as Boolean) {
            return
        }
        super.onClick(widget)
    }
}
