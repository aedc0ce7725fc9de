package app.awards.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A holder of the awards list; AwardsAdapter binds each kind by its class.
 */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
