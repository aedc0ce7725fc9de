package app.fragment2

import app.action.ActionHandler
import com.dorvono.peppersdk.model.users.Tip

/**
 * Observer callbacks for [PreferencesFragment]: shows the default tip, syncs the marketing switch,
 * and hands a tip that differs from the user's current one to the presenter.
 */
class PreferencesUiBinder(
    private val f: PreferencesFragment,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Index 0 and the default branch expect a Tip and index 1 expects a Boolean. Any other
        // type throws on the cast.
        when (index) {
            0 -> {
                val next = p1 as Tip
                val binding = f.binding
                val formattedTip = f.tipManager.formatTip(next)
                binding.defaultTipValue.setText(formattedTip)
            }
            1 -> {
                val enabled = p1 as Boolean
                val binding = f.binding
                // setChecked does not fire the switch's click listener, so syncing here sends no
                // update request.
                binding.marketingSwitch.setChecked(enabled)
            }
            else -> {
                val tip = p1 as Tip
                val presenter = f.presenter
                val currentTip = presenter.storageHelper.getUser()?.defaultTip
                // When there is no stored user, currentTip is null, so any tip is forwarded.
                if (currentTip != tip) {
                    presenter.runOnView(ActionHandler(29, tip))
                }
            }
        }
    }
}
