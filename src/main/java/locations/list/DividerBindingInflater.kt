/*
 * Inflates the category divider row's view binding. The divider holder passes INSTANCE to its base
 * class as the inflate function, so every holder shares one stateless instance.
 */
package locations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemLocationListDividerBinding

class DividerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemLocationListDividerBinding {

    companion object {

        val INSTANCE = DividerBindingInflater()
    }

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RvItemLocationListDividerBinding {
        return RvItemLocationListDividerBinding.inflate(p1, p2, p3)
    }
}
