package preorder2

import app.fenrotec.custom.FenroTecCustomFragment
import app.response.AppUtils

/**
 * Posted once the custom split-amount screen is laid out: focuses its amount field and opens the
 * keyboard on it, so the guest can type an amount at once.
 */
class AmountFieldFocus(val fragment: FenroTecCustomFragment) : Runnable {
    override fun run() {
        fragment.binding.field.requestFocus()
        AppUtils.showKeyboard(fragment.binding.field)
    }
}
