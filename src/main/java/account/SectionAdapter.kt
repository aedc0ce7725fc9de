package account

import android.view.ViewGroup
import app.ui.theme.ViewColorizer
import menu.product.AccountSection
import recycler.BaseListAdapter

// Lists the account sections; enabled ones forward clicks to the fragment's callback.
class SectionAdapter(
    val highlighter: ViewColorizer,
    val onSectionClick: AccountCallback
) : BaseListAdapter<AccountSection, SectionViewHolder>() {

    /** Shows [items] as the list (through the list differ). */
    fun submitItems(items: List<AccountSection>) = submitList(items)

    // Item ids come from the section type
    override fun getItemId(position: Int): Long {
        // Ids come only from the type's hash, so two sections of the same type get the same id.
        return getItem(position).type.hashCode().toLong()
    }

    override fun onBindViewHolder(viewHolder: SectionViewHolder, position: Int) {
        val item = getItem(position)
        val titleView = viewHolder.titleView
        titleView.text = item.title

        if (item.enabled) {
            highlighter.applyTextAccentColors(titleView)
            // Holders are recycled, so the listener is set on every bind. Disabled items clear it
            // below, so a reused holder stops forwarding clicks.
            viewHolder.itemView.setOnClickListener {
                onSectionClick(item)
            }
        } else {
            highlighter.applyTextViewColors(titleView)
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val holder = SectionViewHolder(parent)
        // enforce style.
        highlighter.applyTextViewColors(holder.titleView)
        return holder
    }
}
