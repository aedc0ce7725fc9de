/*
 * Inflates the dummy row's view binding. The adapter passes INSTANCE to DummyViewHolder whenever
 * it creates a holder for view type 2, the selected-venue type.
 */
package locations.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.RvItemLocationDummyBinding

class DummyBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RvItemLocationDummyBinding {

    companion object {

        val INSTANCE = DummyBindingInflater()
    }

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): RvItemLocationDummyBinding {
        return RvItemLocationDummyBinding.inflate(p1, p2, p3)
    }
}
