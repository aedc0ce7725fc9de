/*
 * Row holder for a menu category card, inflated through GroupViewHolder. It exposes the card,
 * title overlay and image, so MenuAdapter can set ratio and colours once at creation and load
 * content on each bind.
 */
package app.menu.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.elnono.tenants.tenantname.databinding.RvItemMenuCategoryGroupBinding
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView

class CategoryViewHolder(
    parent: ViewGroup,
) : GroupViewHolder(parent, RvItemMenuCategoryGroupBinding::inflate) {

    val contentContainer: MaterialCardView = (binding as RvItemMenuCategoryGroupBinding).contentContainer
    val overlayTv: TextView = (binding as RvItemMenuCategoryGroupBinding).overlayTv
    val imageIv: AspectRatioImageView = (binding as RvItemMenuCategoryGroupBinding).imageIv
}
