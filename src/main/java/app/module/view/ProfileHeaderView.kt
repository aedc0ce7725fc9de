/*
 * Exposes the profile header binding's root, avatar image and content container through the
 * ModuleLayout interface.
 */
package app.module.view

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ModuleLayout
import com.elnono.tenants.tenantname.databinding.ModuleProfileHeaderBinding

class ProfileHeaderView(val binding : ModuleProfileHeaderBinding) : ModuleLayout {

    override fun getRoot() : View = binding.root

    override fun getImageView() : ImageView = binding.avatar

    override fun getContainer() : ViewGroup = binding.contentContainer
}
