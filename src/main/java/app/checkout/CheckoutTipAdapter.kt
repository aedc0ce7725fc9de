/*
 * Renders tip options as a single row of joined chips. Each chip shows its tip's label and passes
 * the tip to formatter when tapped. The chip matching selectedTip is filled with the accent color
 * and gets background-colored text; the others are drawn as accent outlines. Only the outer
 * corners of the row are rounded, and layer insets make the strokes of neighbouring chips overlap.
 * Changing selectedTip affects a chip only when that item is bound again.
 */
package app.checkout

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.theme.ViewColorizer
import app.basket.CheckoutStateHandler
import app.base.BaseListAdapter

internal class CheckoutTipAdapter(val resources: ViewColorizer, val formatter: CheckoutStateHandler): BaseListAdapter<CheckoutTip, RecyclerView.ViewHolder>() {
    var selectedTip: CheckoutTip? = null

    /**
     * The stroke is 1.5 dp truncated to whole pixels. For example, that gives 3 px at density 2.0,
     * and 2 px at density 1.5 (2.25 truncated). The stroke is always the accent color, while the
     * fill uses the accent color only when the chip is selected.
     */
    fun createChipBackground(resources: Resources, selected: Boolean): GradientDrawable {
        val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, resources.displayMetrics).toInt()
        val backgroundDrawable = GradientDrawable()
        val colorInfo = this.resources
        backgroundDrawable.setStroke(strokeWidth, colorInfo.colors().accentColor)
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE)
        backgroundDrawable.setColor(if (selected) colorInfo.colors().accentColor else colorInfo.colors().backgroundColor)
        return backgroundDrawable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = CheckoutTipViewHolder(parent)
        // Every item grows by 1 (the tips list's FlexboxLayoutManager), so a row's tips take equal shares.
        holder.itemView.setLayoutParams(com.google.android.flexbox.FlexboxLayoutManager.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also { it.flexGrow = 1.0f })
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) as CheckoutTip
        // A single tip is both first and last. Because the first branch wins, that tip is drawn
        // with only its left corners rounded.
        val isFirstItem = position == 0
        val isLastItem = position == getItemCount() - 1
        val selectedTip = selectedTip
        // Selection is matched on scheme and value, not on the label. A newly built tip with the
        // same scheme and value therefore still counts as selected.
        val isSelected = selectedTip != null && selectedTip.scheme == item.scheme && selectedTip.value == item.value
        val label = item.stringValue
        (holder as CheckoutTipViewHolder).textView.text = label
        val textView = holder.textView
        // The click only hands the tip to formatter. The highlight moves only after selectedTip is
        // updated and the item is bound again.
        textView.setOnClickListener { this.formatter(item) }
        val colors = this.resources
        val root = holder.root
        // The tag records which background is applied, so it is rebuilt only when position or selection changes.
        if (isFirstItem) {
            val dynamicTag = "LEFT_$isSelected"
            if (root.getTag() != dynamicTag) {
                root.tag = dynamicTag
                val context = holder.itemView.resources
                val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.displayMetrics).toInt()
                val background = createChipBackground(context, isSelected)
                // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so here only the two left outer corners are rounded.
                background.setCornerRadii(floatArrayOf(colors.getCornerRadius(), colors.getCornerRadius(), 0.0f, 0.0f, 0.0f, 0.0f, colors.getCornerRadius(), colors.getCornerRadius(),))
                val layerDrawable = LayerDrawable(arrayOf(background))
                // The negative right inset draws the shape half a stroke past the view's right
                // edge, so it overlaps the next chip's stroke. For example, a 3 px stroke gives an
                // extension of 3/2 = 1 px.
                layerDrawable.setLayerInset(0, 0, 0, -(strokeWidth / 2), 0)
                root.background = layerDrawable
            }
        } else if (isLastItem) {
            val dynamicTag = "RIGHT_$isSelected"
            if (root.getTag() != dynamicTag) {
                root.tag = dynamicTag
                val context = holder.itemView.resources
                val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.displayMetrics).toInt()
                val background = createChipBackground(context, isSelected)
                background.setCornerRadii(floatArrayOf(0.0f, 0.0f, colors.getCornerRadius(), colors.getCornerRadius(), colors.getCornerRadius(), colors.getCornerRadius(), 0.0f, 0.0f,))
                val layerDrawable = LayerDrawable(arrayOf(background))
                layerDrawable.setLayerInset(0, -(strokeWidth / 2), 0, 0, 0)
                root.background = layerDrawable
            }
        } else {
            val dynamicTag = "CENTER_$isSelected"
            if (root.getTag() != dynamicTag) {
                root.tag = dynamicTag
                val context = holder.itemView.resources
                val strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, context.displayMetrics).toInt()
                val background = createChipBackground(context, isSelected)
                val layerDrawable = LayerDrawable(arrayOf(background))
                // Middle chips keep square corners and extend half a stroke on both sides,
                // overlapping their neighbours on the left and the right.
                layerDrawable.setLayerInset(0, -(strokeWidth / 2), 0, -(strokeWidth / 2), 0)
                root.background = layerDrawable
            }
        }
        if (isSelected) {
            // The text color is set only when it differs from the current color, which skips
            // redundant setTextColor calls on rebinding.
            if (textView.currentTextColor != colors.colors().backgroundColor) {
                textView.setTextColor(colors.colors().backgroundColor)
            }
        } else if (textView.currentTextColor != colors.colors().accentColor) {
            textView.setTextColor(colors.colors().accentColor)
        }
    }
}
