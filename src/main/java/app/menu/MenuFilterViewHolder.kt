/*
 * Inflates one filter row and reads its checkbox and icon from the view binding once, in init.
 * MenuFilterAdapter then tints the checkbox at creation and sets the text, check state, icon and
 * alpha on every bind without looking the views up again.
 */
package app.menu

import android.view.ViewGroup
import android.widget.ImageView
import app.base.BaseViewHolder
import com.elnono.tenants.tenantname.databinding.RvItemMenuFilterBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperCheckBox

internal class MenuFilterViewHolder(parentView: ViewGroup) : BaseViewHolder<RvItemMenuFilterBinding>(parentView, RvItemMenuFilterBinding::inflate
      ) {
   @JvmField
   public final val checkBox: PepperCheckBox
   @JvmField
   public final val icon: ImageView

   init {
      val viewBinding: RvItemMenuFilterBinding = this.binding;
      val box: PepperCheckBox = viewBinding.checkBox;
      this.checkBox = box;
      val iconView: ImageView = viewBinding.icon;
      this.icon = iconView;
   }
}
