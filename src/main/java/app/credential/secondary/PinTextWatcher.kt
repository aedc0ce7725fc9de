package app.credential.secondary

import app.databinding.DranoLioBinding
import app.dranolio.DranoLioFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabComponent

/**
 * The PIN field of the join-a-tab screen (the app's role of the R8-merged LambdaDispatcher's
 * kind 4): on each change the join button is enabled only while the screen sits in its start-tab
 * host and the text is exactly 4 characters ("1234" enables it, "123" or "12345" do not).
 */
class PinTextWatcher(
    @JvmField val binding: DranoLioBinding,
    @JvmField val fragment: DranoLioFragment,
) : (Any?) -> Any? {

    override fun invoke(text: Any?): Any? {
        val pin = text as String
        val header = fragment.header
        binding.submitButton.isEnabled =
            if (header != null) {
                (header.component as StartTabComponent).tabComponent()
                pin.length == 4
            } else {
                false
            }
        return Unit
    }
}
