/*
 * Adapts FragmentPreferencesBinding.inflate to a plain three-argument function so that the
 * preferences fragment can hand it to its base class as a binding factory.
 */
package app.fragment2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.elnono.tenants.tenantname.databinding.FragmentPreferencesBinding

/**
 * ViewBinding factory for [PreferencesFragment].
 */
object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPreferencesBinding {
    /**
     * Passes all three arguments through unchanged; attach decides whether the inflated root is
     * added to viewGroup.
     */
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attach: Boolean): FragmentPreferencesBinding =
        FragmentPreferencesBinding.inflate(layoutInflater, viewGroup, attach)
}
