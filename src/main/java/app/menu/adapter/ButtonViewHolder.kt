/*
 * Row holder for the recent orders entry; it inflates its layout through GroupViewHolder and
 * exposes the button that MenuAdapter colours and binds.
 */
package app.menu.adapter

import android.view.ViewGroup
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.databinding.RvItemMenuRecentOrdersGroupBinding

class ButtonViewHolder(
    parent: ViewGroup,
) : GroupViewHolder(parent, RvItemMenuRecentOrdersGroupBinding::inflate) {

    val groupButton: PepperButton = (binding as RvItemMenuRecentOrdersGroupBinding).groupBtn
}
