/*
 * Inflates one filter group card and reads its card, title, action text and nested list from the
 * view binding once, in init. The group adapter styles these views at creation and fills them on
 * every bind without going back to the binding. The nested list receives its view pool and
 * MenuFilterAdapter from the group adapter, not here.
 */
package app.menu

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseViewHolder
import com.google.android.material.card.MaterialCardView
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.RvItemMenuFilterGroupBinding

internal class MenuFilterGroupViewHolder(parentView: ViewGroup) : BaseViewHolder<RvItemMenuFilterGroupBinding>(parentView, RvItemMenuFilterGroupBinding::inflate
      ) {
   @JvmField
   public final val card: MaterialCardView
   @JvmField
   public final val title: PepperTextView
   @JvmField
   public final val actionView: PepperTextView
   @JvmField
   public final val recyclerView: RecyclerView

   init {
      val viewBinding: RvItemMenuFilterGroupBinding = this.binding;
      val cardView: MaterialCardView = viewBinding.card;
      this.card = cardView;
      val titleView: PepperTextView = viewBinding.title;
      this.title = titleView;
      val actionTextView: PepperTextView = viewBinding.actionView;
      this.actionView = actionTextView;
      val list: RecyclerView = viewBinding.recyclerView;
      this.recyclerView = list;
   }
}
