package app.awards.list

import android.view.View

/**
 * Holds the empty view of a [SpacerContent]; there is nothing to bind.
 */
class DividerViewHolder(view: View) : BaseViewHolder(view)
