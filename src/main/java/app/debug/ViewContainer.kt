package app.debug

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog

/**
 * The debug screens' dialog base: the project's BaseDialog (binding, card window, sizing) under
 * the names the debug screens give its binding inflater and tag.
 */
abstract class ViewContainer<VB : ViewBinding> : BaseDialog<VB>() {

    /** The inflater of the dialog's binding (inflater, parent, attach to parent). */
    abstract val inflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** The tag the dialog is shown under. */
    abstract val fragmentTag: String

    final override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = inflater

    override val dialogTag: String get() = fragmentTag
}
