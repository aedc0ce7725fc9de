package app.credential.secondary

import app.R
import app.markdown3.MarkdownFragment

/**
 * The title of a markdown page screen, from the page it shows; pages without a title of their own
 * give null and leave the activity title as it is. The app's use of [SwitchedTask]'s kind 24.
 */
class MarkdownPageTitle(@JvmField val fragment: MarkdownFragment) : () -> String? {
    override fun invoke(): String? =
        // Ordinals 3, 4 and anything above 5 give null.
        when (fragment.type.ordinal) {
            0 -> fragment.getString(R.string.collection)
            1 -> fragment.getString(R.string.public_award)
            2 -> fragment.getString(R.string.published_award)
            5 -> fragment.getString(R.string.collection_t)
            else -> null
        }
}
