/*
 * Lists an order's items for splitting; each row shows the name, an optional description, the
 * formatted price, the guest's avatar and a progress bar. Avatars load from a URL built from the
 * guest's user id, with a letter tile of their initials as placeholder. The tile's colours are
 * inverted for the signed-in guest, and items with no guest get a blank tile. A row is clickable
 * only when its item is available and a callback was given, and a tap goes through
 * ItemClickListener type 0. A later "pending_state_changed" payload updates only the progress bar
 * and the enabled state.
 */
package order.ui

import app.analytics.ConfigDataManager
import android.util.TypedValue
import android.view.ViewGroup
import app.base.BaseListAdapter
import coil3.dispose
import app.awards.list.ItemDiffCallback
import formatting.PriceFormatter
import imageloading.loadImage
import app.ui2.LetterTileDrawable
import app.ui2.LetterTileBuilder
import com.dorvono.peppersdk.model.order.OrderUser
import app.bill.journey.SplittableOrderItem
import app.ui.theme.ViewColorizer
import viewutil.setVisibleOrGone

/**
 * currentUserId picks which guest gets the inverted tile; a null onItemClick makes every row
 * unclickable; showSelection turns on dimming for unavailable items.
 */
class SplittableOrderAdapter(
    val styleProvider: ViewColorizer,
    val currentUserId: String,
    val formatter: ConfigDataManager,
    val onItemClick: ((SplittableOrderItem) -> Unit)?,
    val showSelection: Boolean
) : BaseListAdapter<SplittableOrderItem, SplittableOrderHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: SplittableOrderHolder, position: Int) {
        val item = getItem(position)
        val nameView = holder.nameView
        nameView.text = item.name
        val descriptionView = holder.descriptionView
        val description = item.description
        descriptionView.text = description
        // The description is hidden when null or blank.
        descriptionView.setVisibleOrGone(!description.isNullOrBlank())
        val priceView = holder.priceView
        priceView.text = PriceFormatter.format(item.price, formatter)
        // A selected item keeps showing progress across rebinds.
        holder.progressBar.setVisibleOrGone(item.selected)
        val avatarView = holder.avatarView
        val user = item.user
        if (user != null) {
            // Cancels any image request from the holder's previous bind and clears the old bitmap
            // before this row is drawn.
            avatarView.dispose()
            avatarView.setImageBitmap(null)
            val resources = holder.itemView.resources
            val firstName = user.firstName
            val firstInitial = if (firstName != null) firstName.take(1) else ""
            val lastName = user.lastName
            // Initials are the first letter of each name present: "Ann" and "Lee" give "AL", and a
            // null last name gives "A".
            val initials = firstInitial + (if (lastName != null) lastName.take(1) else "")
            val userId = user.id
            val isCurrentUser = userId == currentUserId
            val builder = LetterTileDrawable.builder()
            val textPalette = styleProvider.palette()
            // For the signed-in guest the tile has an accent fill with background-coloured text
            // and border; everyone else gets a background fill with accent text and border.
            builder.textColor = if (isCurrentUser) textPalette.background else textPalette.accent
            // One dp converted to pixels and truncated: density 2.0 gives 2 and density 1.5 gives
            // 1.
            builder.borderWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics).toInt()
            val borderPalette = styleProvider.palette()
            builder.borderColor = if (isCurrentUser) borderPalette.background else borderPalette.accent
            val tilePalette = styleProvider.palette()
            val placeholder = builder.build(if (isCurrentUser) tilePalette.accent else tilePalette.background, initials)
            // The same tile is passed in both drawable slots of loadImage.
            loadImage(
                avatarView,
                String.format("https://media.vendor.example/users/avatars/%s.jpg", userId),
                false,
                false,
                placeholder,
                placeholder
            )
        } else {
            // With no guest there is only a blank tile and no image request.
            avatarView.dispose()
            avatarView.setImageBitmap(null)
            val resources = holder.itemView.resources
            val builder = LetterTileDrawable.builder()
            builder.textColor = styleProvider.palette().accent
            builder.borderWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics).toInt()
            builder.borderColor = styleProvider.palette().accent
            avatarView.setImageDrawable(builder.build(styleProvider.palette().background, ""))
        }
        val available = item.available
        if (showSelection) {
            // Unavailable items are dimmed
            val alphaOffset = if (available) 0.0f else -0.3f
            val alpha = 1.0f + alphaOffset
            nameView.alpha = alpha
            descriptionView.alpha = alphaOffset + 0.7f
            avatarView.alpha = alpha
            priceView.alpha = alpha
        }
        // Otherwise the listener is cleared and the row disabled, so a recycled holder does not
        // keep a click from its previous item.
        if (available && onItemClick != null) {
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, 0))
            holder.itemView.isEnabled = true
            return
        }
        holder.itemView.setOnClickListener(null)
        holder.itemView.isEnabled = false
    }

    override fun onBindViewHolder(holder: SplittableOrderHolder, position: Int, payloads: MutableList<Any>) {
        // Only the progress bar and the enabled flag change, matching what ItemClickListener set
        // on the tap; the avatar and texts are left as they are.
        if (payloads.getOrNull(0) == "pending_state_changed") {
            val selected = getItem(position).selected
            holder.progressBar.setVisibleOrGone(selected)
            // A pending row stays disabled, and one that is no longer selected is enabled again.
            holder.itemView.isEnabled = !selected
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    /** The row at [position]; the row's click listener reads it. */
    public override fun getItem(position: Int): SplittableOrderItem = super.getItem(position)

    /** Shows [items], diffed against the list shown now. */
    fun submitItems(items: List<SplittableOrderItem>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SplittableOrderHolder {
        val holder = SplittableOrderHolder(parent)
        styleProvider.styleText(holder.nameView)
        styleProvider.styleText(holder.descriptionView)
        styleProvider.styleText(holder.priceView)
        styleProvider.styleProgressBar(holder.progressBar)
        return holder
    }

    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(17)
    }
}

/** A new builder of the letter tiles shown in place of a guest's avatar. */
private fun LetterTileDrawable.Companion.builder(): LetterTileBuilder = LetterTileBuilder()

/** The tile's border width, in pixels: the builder's stroke width. */
private var LetterTileBuilder.borderWidth: Int
    get() = strokeWidth
    set(value) {
        strokeWidth = value
    }

/** The guest's user id, which the row compares with the signed-in guest's. */
private val OrderUser.id: String get() = userId

