/*
 * Shows each bill guest as an avatar image in a list. It loads a per-user image URL and falls back
 * to a letter tile drawn from the guest's initials in theme colours. setItems passes the list to
 * submitList, and DIFF_CALLBACK decides which rows changed. onCreateViewHolder builds a
 * BillUserViewHolder, and onBindViewHolder fills its avatar.
 */
package app.order.users

import app.base.BaseListAdapter
import app.awards.list.ItemDiffCallback
import app.ui.theme.ViewColorizer
import app.ui.avatars.newLetterTileBuilder
import app.text.formatName
import app.util.images.loadImageIntoView
import com.dorvono.peppersdk.model.order.OrderUser
import android.view.ViewGroup

internal class BillUserAdapter(
    val sessionProvider: ViewColorizer
) : BaseListAdapter<OrderUser, BillUserViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(15)
    }

    /**
     * The item id comes from the userId's hash, so two users whose ids hash alike share an item
     * id.
     */
    override fun getItemId(position: Int): Long = getItem(position).userId.hashCode().toLong()

    /** Shows [users] (the bill's guests), diffed against the list shown now. */
    @Suppress("UNCHECKED_CAST")
    fun setItems(users: List<*>) = submitList(users as List<OrderUser>)

    override fun onBindViewHolder(holder: BillUserViewHolder, position: Int) {
        val bill = getItem(position)

        // Initials of the user, used as the placeholder tile text
        val firstName = bill.firstName?.let { formatName(1, it) }.orEmpty()
        val lastName = bill.lastName?.let { formatName(1, it) }.orEmpty()
        // A null first or last name adds nothing, so a guest with neither passes an empty string
        // to the tile builder.
        val fullName = firstName + lastName

        val backColorId = sessionProvider.palette.backgroundColor

        val tileBackgroundPaintColorId = sessionProvider.palette.primaryColor

        // Fill and border both use the primary colour, so the 2-wide border has the same colour as
        // the fill.
        val tileDrawable = newLetterTileBuilder().apply {
            fillColor = tileBackgroundPaintColorId
            strokeWidth = 2
            borderColor = tileBackgroundPaintColorId
        }.build(backColorId, fullName)

        // The userId is inserted into the URL unchanged, and the same tile serves both while
        // loading and when loading fails.
        val avatarUrl = "https://cdn.tenant.example/users/avatars/%s.jpg".format(bill.userId)
        holder.userAvatar.loadImageIntoView(avatarUrl, true, placeholder = tileDrawable, error = tileDrawable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BillUserViewHolder(parent)
}
