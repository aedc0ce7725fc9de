/*
 * Shows one group's filters as checkbox rows, each with an optional remote icon.
 * MenuFilterGroupAdapter creates one per group card, sets mode and lowerCase, installs
 * clickListener and submits the items. A full bind sets text, check state, button drawable, icon
 * and enabled look, while a partial bind with a known string payload updates only the changed
 * part. Items are held as Any and cast to MenuFilterItem at bind, so any other item type fails
 * there.
 */
package app.menu

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.awards.list.ItemDiffCallback
import app.checkin.DispatchingCallback
import app.flows.ActionClickListener
import app.fragment2.ScreenActionHandler
import app.payment.TagKind
import app.response.AppUtils
import app.base.BaseListAdapter
import app.ui.theme.ViewColorizer
import app.util.ActionResources
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox
import java.util.Locale

public class MenuFilterAdapter(uiDecorator: ViewColorizer) : BaseListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
   @JvmField
   public final val uiDecorator: ViewColorizer
   /**
    * When true, titles are shown lowercased. The group adapter sets it to match the casing of the
    * group title and rebinds all rows when it changes.
    */
   @JvmField
   public final var lowerCase: Boolean = false
   /**
    * Picks the checkbox button drawable for every row. It starts as TAG, and the group adapter
    * switches it to the section's type.
    */
   @JvmField
   public final var mode: TagKind
   @JvmField
   public final var clickListener: DispatchingCallback? = null

   init {
      this.uiDecorator = uiDecorator;
      this.mode = TagKind.TAG;
   }

   public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val itemHolder: MenuFilterViewHolder = holder as MenuFilterViewHolder;
      val item: MenuFilterItem = getItem(position) as MenuFilterItem;
      val title: String;
      if (this.lowerCase) {
         title = item.title.lowercase(Locale.ROOT);
      } else {
         title = item.title;
      }

      val checkbox: PepperCheckBox = itemHolder.checkBox;
      checkbox.setText(title);
      checkbox.setChecked(item.selected);

      val buttonDrawable: Int;
      // Only ordinals 0 and 1 map to a drawable; any other TagKind ordinal throws
      // NoWhenBranchMatchedException during bind.
      when (this.mode.ordinal) {
         0 -> buttonDrawable = 2131230923;
         1 -> buttonDrawable = 2131230922;
         else -> throw NoWhenBranchMatchedException();
      }

      checkbox.setButtonDrawable(buttonDrawable);
      val icon: ImageView = itemHolder.icon;
      val imageUrl: String? = item.imageUrl;
      if (imageUrl != null && !imageUrl.isBlank()) {
         AppUtils.setVisibleOrGone(icon, true);
         // The pending load and the old bitmap are cleared first because holders are recycled.
         // Otherwise the previous row's image could show in this row, or arrive late.
         ActionResources.requestManager(icon).clear();
         icon.setImageBitmap(null);
         val res: Resources = itemHolder.itemView.getResources();
         // The icon is requested at 24dp converted to pixels, for example 48 px at a density of 2.
         val adjustedSize: Int = AppUtils.dpToPx(24.0F, res).toInt();
         val onImageLoaded = ScreenActionHandler(23, itemHolder);
         app.util3.AppUtils.loadImageIntoView(
            itemHolder.icon,
            item.imageUrl,
            false,
            false,
            null,
            null,
            null,
            null,
            onImageLoaded,
            adjustedSize,
            null
         );
      } else {
         ActionResources.requestManager(icon).clear();
         icon.setImageBitmap(null);
         AppUtils.setVisibleOrGone(icon, false);
      }

      applyItemState(item, itemHolder);
      itemHolder.itemView.setOnClickListener(ActionClickListener(this, 27, item));
   }

   public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
      val itemHolder: MenuFilterViewHolder = holder as MenuFilterViewHolder;
      // Only the first payload is examined. An empty list yields null and falls through to the
      // superclass bind.
      val payload: Any? = payloads.getOrNull(0);
      val bothFlagsChanged: Boolean = payload == "both_flags_changed";
      val checkBox: PepperCheckBox = itemHolder.checkBox;
      // Each known payload updates only its own part. both_flags_changed reapplies the enabled
      // look and check state, selected_changed sets only the check state, and
      // will_filter_all_changed sets only the enabled look.
      if (bothFlagsChanged) {
         val item: MenuFilterItem = getItem(position) as MenuFilterItem;
         applyItemState(item, itemHolder);
         checkBox.setChecked(item.selected);
      } else if (payload == "selected_changed") {
         val item: MenuFilterItem = getItem(position) as MenuFilterItem;
         checkBox.setChecked(item.selected);
      } else if (payload == "will_filter_all_changed") {
         val item: Any = this.getItem(position);
         applyItemState(item as MenuFilterItem, itemHolder);
      } else {
         super.onBindViewHolder(itemHolder, position, payloads);
      }
   }

   public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val itemHolder: MenuFilterViewHolder = MenuFilterViewHolder(parent);
      // The tint depends only on the decorator, so it is applied once when the holder is created
      // rather than on every bind.
      this.uiDecorator.applyCompoundButtonTint(itemHolder.checkBox);
      return itemHolder;
   }

   public companion object {
      @JvmField
      public final val DIFF_CALLBACK: ItemDiffCallback = ItemDiffCallback(12)

      // Dims and disables items that cannot be toggled
      @JvmStatic
      internal fun applyItemState(item: MenuFilterItem, itemHolder: MenuFilterViewHolder) {
         if (item.disabled) {
            // Both branches set alpha and enabled explicitly, because a recycled holder keeps the
            // previous row's values.
            itemHolder.checkBox.setAlpha(0.3F);
            itemHolder.icon.setAlpha(0.3F);
            itemHolder.itemView.setEnabled(false);
         } else {
            itemHolder.checkBox.setAlpha(1.0F);
            itemHolder.icon.setAlpha(1.0F);
            itemHolder.itemView.setEnabled(true);
         }
      }
   }
}
