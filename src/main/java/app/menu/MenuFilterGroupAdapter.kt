/*
 * Binds the filter groups, one card per MenuSection, each card holding its own nested
 * MenuFilterAdapter list. onCreateViewHolder styles the card and attaches the shared view pool and
 * a fresh filter adapter. onBindViewHolder picks the group title, pushes the section's mode and
 * title casing into the nested adapter, wires its click callback to the section and submits the
 * section's items. A filters_changed payload resubmits only the items.
 */
package app.menu

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.list.ItemDiffCallback
import app.bill.mapping.PreOrderCallbacks
import app.checkin.DispatchingCallback
import app.payment.TagKind
import app.response.AppUtils
import app.base.BaseListAdapter
import app.ui.theme.ViewColorizer
import com.elnono.base.ui.custom_views.PepperTextView
import java.util.Locale

internal class MenuFilterGroupAdapter(
      uiDecorator: ViewColorizer,
      itemListener: PreOrderCallbacks
   ) : BaseListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
   @JvmField
   public final val uiDecorator: ViewColorizer
   @JvmField
   public final val itemListener: PreOrderCallbacks
   // Shared by the nested filter lists of all groups
   @JvmField
   public final val viewPool: RecyclerView.RecycledViewPool

   init {
      this.uiDecorator = uiDecorator;
      this.itemListener = itemListener;
      this.viewPool = RecyclerView.RecycledViewPool();
   }

   /**
    * The ordering activity's filter list: its colours, and a tick on a filter goes to the
    * activity's filter handler (PreOrderCallbacks kind 0).
    */
   constructor(activity: com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity) :
      this(activity.viewColorizer, PreOrderCallbacks(activity, 0))

   public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val groupHolder: MenuFilterGroupViewHolder = holder as MenuFilterGroupViewHolder;
      val context: Context = groupHolder.itemView.getContext();
      val section: MenuSection = getItem(position) as MenuSection;
      val filterTag: TagKind = section.type;
      val title: String;
      // A blank section title falls back to a string resource chosen by type: one for TAG, one for
      // ALLERGEN, and a third for any other type.
      if (!section.title.isBlank()) {
         title = section.title;
      } else if (filterTag == TagKind.TAG) {
         title = context.getString(2131952623);
      } else if (filterTag == TagKind.ALLERGEN) {
         title = context.getString(2131952622);
      } else {
         title = context.getString(2131952624);
      }

      val titleView: PepperTextView = groupHolder.title;
      titleView.setText(title);
      val adapter: RecyclerView.Adapter<*>? = groupHolder.recyclerView.getAdapter();
      val filterAdapter: MenuFilterAdapter?;
      // The nested adapter is set in onCreateViewHolder, so this cast normally succeeds. If the
      // list holds some other adapter, the filter setup is skipped, but the title and action text
      // are still bound.
      if (adapter is MenuFilterAdapter) {
         filterAdapter = adapter;
      } else {
         filterAdapter = null;
      }

      if (filterAdapter != null) {
         // Mode and casing are not part of the items, so a change has to rebind every filter row.
         // When the value matches, the full refresh is skipped.
         if (filterTag != filterAdapter.mode) {
            filterAdapter.mode = filterTag;
            filterAdapter.notifyDataSetChanged();
         }

         // Filter titles follow the casing of the group title
         val shownTitle: CharSequence = titleView.getText();
         val lowerCaseTitle: String = shownTitle.toString().lowercase(Locale.ROOT);
         // Casing is judged on the text actually shown, fallback titles included. "allergens"
         // lowercases to itself and gives true, while "Allergens" gives false.
         val lowerCase: Boolean = lowerCaseTitle == shownTitle.toString();
         if (lowerCase != filterAdapter.lowerCase) {
            filterAdapter.lowerCase = lowerCase;
            filterAdapter.notifyDataSetChanged();
         }

         // The callback is rebuilt on every bind because this holder, and its nested adapter, may
         // have been recycled from a different section.
         filterAdapter.clickListener = DispatchingCallback(this, 26, section);
         val items: List<Any> = section.items;
         filterAdapter.submitList(items);
      }

      val actionTextView: PepperTextView = groupHolder.actionView;
      // Only ALLERGEN groups show the extra action text. Other types hide it and clear its text,
      // so a recycled card keeps no stale label.
      if (filterTag == TagKind.ALLERGEN) {
         AppUtils.setVisibleOrGone(actionTextView, true);
         actionTextView.setText(context.getString(2131952621));
      } else {
         AppUtils.setVisibleOrGone(actionTextView, false);
         actionTextView.setText(null as CharSequence?);
      }
   }

   public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
      val groupHolder: MenuFilterGroupViewHolder = holder as MenuFilterGroupViewHolder;
      // Only the first payload is checked. filters_changed resubmits the section's items and
      // leaves the title, mode and casing as they were bound; any other payload goes to the
      // superclass.
      if (payloads.getOrNull(0) == "filters_changed") {
         val adapter: RecyclerView.Adapter<*>? = groupHolder.recyclerView.getAdapter();
         val filterAdapter: MenuFilterAdapter?;
         if (adapter is MenuFilterAdapter) {
            filterAdapter = adapter;
         } else {
            filterAdapter = null;
         }

         if (filterAdapter != null) {
            val items: List<Any> = (getItem(position) as MenuSection).items;
            filterAdapter.submitList(items);
         }

      } else {
         super.onBindViewHolder(groupHolder, position, payloads);
      }
   }

   public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      val groupHolder: MenuFilterGroupViewHolder = MenuFilterGroupViewHolder(parent);
      val decorator: ViewColorizer = this.uiDecorator;
      decorator.applyCardColors(groupHolder.card, true);
      decorator.applyTextSecondaryColors(groupHolder.title);
      decorator.applyTextViewColors(groupHolder.actionView);
      val list: RecyclerView = groupHolder.recyclerView;
      // With the shared pool, filter rows recycled by one group card can be reused by another.
      list.setRecycledViewPool(this.viewPool);
      // Each card gets its own MenuFilterAdapter because mode, casing and click callback belong to
      // one section.
      list.setAdapter(MenuFilterAdapter(this.uiDecorator));
      return groupHolder;
   }

   public companion object {
      @JvmField
      public final val DIFF_CALLBACK: ItemDiffCallback = ItemDiffCallback(11)
   }
}
