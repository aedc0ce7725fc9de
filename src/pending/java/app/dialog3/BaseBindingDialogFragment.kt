package app.dialog3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog
import com.elnono.tenants.tenantname.R

/**
 * A BaseDialog whose layout comes from a view-binding inflater and whose content is filled in
 * [bindContent] once the view exists. It offers its subclasses the dialog text styler, the
 * listener of the host (a parent fragment or the activity implementing DialogListener) and the
 * minimum height of a dialog with a background picture. Subclasses name the dialog (dialogTag),
 * which is also its analytics screen name.
 */
abstract class BaseBindingDialogFragment<VB : ViewBinding> : BaseDialog<VB>() {

    abstract val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>

    /** Fills the inflated layout. */
    abstract fun bindContent()

    /** Whether a tap outside the dialog may dismiss it (besides the dialog's own cancelable flag). */
    open fun isDialogCancelable(): Boolean = isCancelable

    /** The host told about button presses: the parent fragment, else the activity, if it listens. */
    val dialogListener: DialogListener?
        get() = (parentFragment as? DialogListener) ?: (activity as? DialogListener)

    fun textStyler(): DialogTextStyler = DialogTextStyler(uiDecorator)

    /** The minimum height, in pixels, of a dialog that shows a background picture. */
    fun dialogMinHeight(): Int = resources.getDimensionPixelSize(R.dimen.dialog_min_height)

    final override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VB = bindingInflater

    final override fun setupViews() {
        bindContent()
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelable && isDialogCancelable())
    }
}
