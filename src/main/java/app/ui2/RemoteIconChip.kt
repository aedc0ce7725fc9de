/*
 * Shows a chip whose icon is loaded from a URI into the chip itself. Only the latest load request
 * is kept, so each new icon or clear cancels the one still running.
 */
package app.ui2

import android.content.Context
import android.graphics.drawable.Drawable
import account.support.FontLoader
import app.image.request.loadTo
import app.response.dpToPx
import com.google.android.material.chip.Chip

class RemoteIconChip(context: Context) : Chip(context, null) {
    private var lastRequest: coil3.request.Disposable? = null
    private val selfTarget: ChipIconTarget by lazy { ChipIconTarget(this) }
    private fun setLastRequest(value: coil3.request.Disposable?) {
        // Disposing a running request stops a slower earlier load from replacing a newer icon.
        if (lastRequest?.isDisposed == false) {
            lastRequest?.dispose()
        }
        lastRequest = value
    }
    init {
        typeface = FontLoader.loadDefaultFont(context)
    }
    fun setChipIcon(iconUri: String?) {
        // A null or blank URI clears the icon and cancels any pending load.
        if (iconUri.isNullOrBlank()) {
            setChipIcon(null as Drawable?)
            setLastRequest(null)
        } else {
            // Converts the 20 dp constant to pixels and passes it as the requested image size.
            chipIconSize = iconSize.dpToPx(resources)
            setLastRequest(
                loadTo(
                    context, selfTarget, iconUri,
                    size = chipIconSize.toInt()
                )
            )
        }
    }
    companion object {
        const val iconSize = 20F
    }
}
