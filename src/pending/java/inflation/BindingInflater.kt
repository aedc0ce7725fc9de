package inflation

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.LinearContainerBinding

/**
 * The home screen's view-binding inflater: inflates the vertical container that the layout
 * engine fills with the tenant's modules (inflater, parent, attach to parent).
 */
typealias BindingInflater = (LayoutInflater, ViewGroup?, Boolean) -> LinearContainerBinding
