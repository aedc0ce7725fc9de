package locations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder

/**
 * A row of the venue list. Each row kind (picker, divider, dummy) inflates its own binding through
 * its inflater; subclasses cast [binding] to that kind.
 */
open class LocationViewHolder(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
) : BaseViewHolder<ViewBinding>(inflater(LayoutInflater.from(parent.context), parent, false))

/**
 * The row standing in for the selected venue, which the card above the list shows instead; it
 * binds nothing.
 */
class DummyViewHolder(
    parent: ViewGroup,
    inflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding,
) : LocationViewHolder(parent, inflater)
