package inflation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FragmentMainV4Binding

/**
 * The home screen's view-binding inflater (inflater, parent, attach to parent): it inflates
 * fragment_main_v4, the vertical container that the layout engine fills with the tenant's
 * modules, as app.anchor.MainBindingInflater does.
 */
typealias BindingInflater = (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainV4Binding
