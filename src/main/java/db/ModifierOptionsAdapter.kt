/*
 * Shows a modifier's choices as rows of one kind: single-select, multi-select or quantity
 * steppers. update stores the selection state and limits, then submits the entries.
 * onBindViewHolder fills in the title, the price and calorie details, the image and the dimming,
 * then binds the selection controls. Clicks go to DobClickListener objects built from this adapter
 * and the entry. notifySelectionChanged stores the new id list and forwards it, with the modifier,
 * through selectionCallback. A partial rebind with the SELECTION_CHANGED payload refreshes only
 * the controls.
 */
package db

import app.base.BaseListAdapter
import app.R
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.awards.list.ItemDiffCallback
import app.checkout3.CurrencyFormatter
import app.analytics.ConfigDataManager
import app.ui.theme.ViewColorizer
import app.response.AppUtils
import app.util3.AppUtils as ImageUtils
import coil3.dispose
import modifier.edit.ProductModifierAdapter
import modifier.edit.ModifierSelection

class ModifierOptionsAdapter(
  val uiDecorator: ViewColorizer,
  val configDataManager: ConfigDataManager
) : BaseListAdapter<ModifierEntry, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
  val lock = Any()
  /**
   * In the quantity layout an id appears once for each unit chosen, so the size of this list is
   * the total that is compared with maxSelections.
   */
  var selectedIds = listOf<String>()
  var maxSelections = 1
  var showPrices = true
  var useGroupedLayout = false
  var selectionCallback: ModifierSelection? = null

  /**
   * The new list is written under lock. Then, if a callback is set, the adapterHolder callbacks
   * receive the modifier and the list, and the callback's own view holder gets its quantity
   * rebound. This adapter's rows are not rebound here.
   */
  fun notifySelectionChanged(list: ArrayList<String>) {
    synchronized(lock) { selectedIds = list }
    selectionCallback?.let {
      when(it.type){
        0 -> {
          val updateCallback = it.adapterHolder.callbacks
          updateCallback?.invoke(Pair(it.modifierHolder.modifier, list))
          ProductModifierAdapter.bindQuantity(it.viewHolder, it.modifierHolder.modifier)
        }
        else -> {
          val updateCallback = it.adapterHolder.callbacks
          updateCallback?.invoke(Pair(it.modifierHolder.modifier, list))
          ProductModifierAdapter.bindQuantity(it.viewHolder, it.modifierHolder.modifier)
        }
      }
    }
  }

  /** The selected ids under the modifiers list's name. */
  var selectedProductIds: List<String>
    get() = selectedIds
    set(value) { selectedIds = value }

  /** The modifiers list's name for [update]. */
  fun setItems(
    list: List<ModifierEntry>,
    selectedProductIds: List<String>,
    maxSelections: Int,
    showPrices: Boolean,
    useGroupedLayout: Boolean,
    selectionCallback: ModifierSelection?
  ) = update(list, selectedProductIds, maxSelections, showPrices, useGroupedLayout, selectionCallback)

  /**
   * Every setting is assigned before submitList, so rows bound from the new list see the matching
   * selection and limits.
   */
  fun update(
    list: List<ModifierEntry>,
    selectedProductIds: List<String>,
    maxSelections: Int,
    showPrices: Boolean,
    useGroupedLayout: Boolean,
    selectionCallback: ModifierSelection?
  ) {
    this.selectedIds = selectedProductIds
    this.maxSelections = maxSelections
    this.showPrices = showPrices
    this.useGroupedLayout = useGroupedLayout
    this.selectionCallback = selectionCallback
    submitList(list)
  }

  /**
   * All rows share one type, chosen from the limits. Grouped with maxSelections 3 gives 2
   * (quantity). maxSelections 1 gives 0 (single), even when grouped. Ungrouped with 3 gives 1
   * (multi), and a maxSelections of 0 also falls to 1.
   */
  override fun getItemViewType(position: Int): Int {
    return when{
      useGroupedLayout && maxSelections > 1 -> 2
      maxSelections == 1 -> 0
      else -> 1
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    val holder = when(viewType) {
      // The last argument picks the binding class the holder casts to: 1 for single-select and 0
      // for multi-select.
      0 -> SelectionViewHolder(parent, SingleSelectBindingInflater.INFLATER, 1)
      1 -> SelectionViewHolder(parent, MultiSelectBindingInflater.INFLATER, 0)
      2 -> QuantityViewHolder(parent, QuantityBindingInflater.INFLATER)
      else -> throw IllegalArgumentException("Invalid View Type: $viewType")
    }
    // Styling runs once per holder here, not on each bind. Getters for views a layout lacks return
    // null, such as the compound button on quantity rows.
    uiDecorator.styleText(holder.getTitleView())
    uiDecorator.styleText(holder.getDetails())
    uiDecorator.styleCompoundButton(holder.getCompoundButton())
    holder.getCounter()?.setTextColor(uiDecorator.getPalette().primaryColor)
    uiDecorator.styleIcon(holder.getPlusButton())
    uiDecorator.styleIcon(holder.getMinusButton())
    uiDecorator.styleImage(holder.getImage(), true)
    return holder
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder, position: Int
  ) {
    val viewHolder = holder as BaseOptionViewHolder
    val entry = getItem(position)
    viewHolder.getTitleView().text = entry.getTitle()
    val details = StringBuilder()
    // Example: a price of 1.5 with nutrition "120" gives "+" and the formatted price, then " | ",
    // then 120 and the cals string. A zero price, or showPrices set to false, leaves only the
    // calorie part.
    if(showPrices && entry.getPrice() > 0){
      details.append("+${CurrencyFormatter.format(entry.getPrice(), configDataManager)}")
    }
    entry.getNutritionText()?.let {
      if(!it.isBlank()){
        if(details.isNotEmpty()) details.append(" | ")
        details.append("${entry.getNutritionText()} ${holder.itemView.resources.getString(R.string.cals)}")
      }
    }
    if(!details.isBlank()){
      viewHolder.getDetails().text = details
      AppUtils.setVisibleOrGone(viewHolder.getDetails(), true)
    }
    else{
      viewHolder.getDetails().text = null
      AppUtils.setVisibleOrGone(viewHolder.getDetails(), false)
    }

    val imageUrl = entry.getSubtitle()
    // A null or blank URL hides the image. dispose cancels any pending Coil load, so a recycled
    // row can't show the previous entry's picture after the bitmap is cleared.
    if(imageUrl != null && !imageUrl.isBlank()){
      AppUtils.setVisibleOrGone(viewHolder.getImage(), true)
      ImageUtils.loadImage(viewHolder.getImage(), entry.getSubtitle())
    }else{
      AppUtils.setVisibleOrGone(viewHolder.getImage(), false)
      with(viewHolder.getImage()){
        dispose()
        setImageBitmap(null)
      }
    }
    // Alpha is set in both branches because holders are recycled. An unselectable entry dims every
    // direct child to 0.6.
    if(entry.isSelectable()){
      (holder.itemView as? ViewGroup)?.run {
        for(child in children) child.alpha = 1f
      }
    } else {
      (holder.itemView as? ViewGroup)?.run {
        for(child in children) child.alpha = 0.6f
      }
    }
    if(viewHolder is QuantityViewHolder) bindQuantityControls(viewHolder, entry)
    else bindSingleOption(viewHolder, entry)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int,
    payloads: MutableList<Any>
  ) {
    val viewHolder = holder as BaseOptionViewHolder
    // Only the first payload is checked. Anything else goes to the full bind path.
    val payload = payloads.getOrNull(0)
    if(payload == "SELECTION_CHANGED"){
      if(viewHolder is QuantityViewHolder) bindQuantityControls(viewHolder, getItem(position))
      else bindSingleOption(viewHolder, getItem(position))
    }else{
      super.onBindViewHolder(viewHolder, position, payloads)
    }
  }

  fun bindSingleOption(
    holder: BaseOptionViewHolder,
    entry: ModifierEntry
  ){
    holder.getCompoundButton()?.isChecked = selectedIds.contains(entry.getId())
    // A row stays enabled when only one choice is allowed, when the limit isn't reached, or when
    // the entry is already chosen. Example: with maxSelections 2 and [a, b] selected, a and b stay
    // enabled but c is disabled.
    if(entry.isSelectable() && (maxSelections == 1 ||
          (selectedIds.size < maxSelections || selectedIds.contains(entry.getId())))){
      holder.getCompoundButton()?.isEnabled = true
      holder.itemView.isEnabled = true
      holder.itemView.setOnClickListener(DobClickListener(this, entry, 2))
    } else {
      holder.getCompoundButton()?.isEnabled = false
      holder.itemView.isEnabled = false
      holder.itemView.setOnClickListener(null)
    }
  }

  fun bindQuantityControls(
    holder: QuantityViewHolder,
    entry: ModifierEntry
  ){
    // Counts the occurrences of this id, e.g. [a, a, b] gives 2 for a. With maxSelections 3, that
    // list disables plus on every row, while minus stays enabled for a and b.
    val count = selectedIds.count { it == entry.getId() }
    holder.getCounter().setText(count.toString())
    val isPlusEnabled = entry.isSelectable() && selectedIds.size < maxSelections
    val isMinusEnabled = entry.isSelectable() && count > 0
    if (isPlusEnabled) {
      holder.getPlusButton().isEnabled = true
      holder.getPlusButton().setOnClickListener(
        DobClickListener(this, entry, 0)
      )
    } else {
      holder.getPlusButton().isEnabled = false
      holder.getPlusButton().setOnClickListener(null)
    }
    if (isMinusEnabled) {
      holder.getMinusButton().isEnabled = true
      holder.getMinusButton().setOnClickListener(
        DobClickListener(this, entry, 1)
      )
    } else {
      holder.getMinusButton().isEnabled = false
      holder.getMinusButton().setOnClickListener(null)
    }
  }

  companion object {
    val DIFF_CALLBACK = ItemDiffCallback(10)
  }
}
