package app.bill.filter

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.base.BaseDialog
import io.reactivex.disposables.CompositeDisposable

/**
 * The base of the debug localization dialog: the project's BaseDialog (card window, binding,
 * sizing, subscriptions cleared with the view) under the names that dialog gives its tag, its
 * theme and its subscriptions.
 */
abstract class ScreenFragment<VB : ViewBinding> : BaseDialog<VB>() {

    /** The tag the dialog is shown under. */
    abstract val screenTag: String

    /** The dialog's theme style; -1 keeps the default dialog theme. */
    abstract val themeResId: Int

    override val dialogTag: String get() = screenTag

    /** The dialog's subscriptions: BaseDialog's, cleared when the view is destroyed. */
    val compositeDisposable: CompositeDisposable get() = disposables

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (themeResId != -1) {
            setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, themeResId)
        }
    }
}
