package app.views

import android.content.Context
import coil3.Image

/**
 * Something a venue's map icon is loaded into (LocationsFragment.loadIcon): with a url the
 * target loads it itself at the given pixel size; without one the fragment draws a placeholder
 * and hands it, or null when that fails, straight to [listener].
 */
interface ImageTarget {
    val listener: Listener

    fun load(size: Int, context: Context, url: String)

    /** Receives the icon to show; null means there is nothing to show. */
    fun interface Listener {
        fun onResult(result: Image?)
    }
}
