package fenrotec

import androidx.viewbinding.ViewBinding
import app.base.BasePresenter
import app.base.BaseViewModelFragment

/**
 * Base of the split-by-shares dialog (FenroTecByPercentFragment) as its click and update helpers
 * see it: a dialog whose [presenter] is a [FenroTecPresenter] and whose [binding] is the
 * by-shares layout's FragmentBillSplitByPercentBinding (the helpers cast both).
 */
abstract class FenroTecDialog : BaseViewModelFragment<Any, BasePresenter, ViewBinding>() {

    /**
     * Set on the amount input: an amount the user types becomes the presenter's custom amount
     * (FenroTecUiUpdater 0). The screen detaches it while it writes the amount itself.
     */
    val moneyChangeListener: (Double) -> Unit by lazy { FenroTecUiUpdater(this, 0) }
}
