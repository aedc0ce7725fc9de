package app.credential.secondary

import app.menu.SetMenuLocationViewModelCollector
import app.payment.AddPaymentMethodFragment
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabFragment

/**
 * An open or joined tab needs a stored card (the app's role of the R8-merged ActionFunction's
 * kind 21): the add-payment-method screen replaces the start tab screen's content (container
 * 2131362286) on the back stack, and its result goes back to the start tab screen
 * (SetMenuLocationViewModelCollector 10).
 */
class AddPaymentMethodStep : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val fragment = p as StartTabFragment
        val collector = SetMenuLocationViewModelCollector(10, fragment)
        val paymentFragment = AddPaymentMethodFragment()
        paymentFragment.onResult = collector
        val transaction = fragment.childFragmentManager.beginTransaction()
        val tag = paymentFragment.fragmentTag
        transaction.replace(2131362286, paymentFragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
        return Unit
    }
}
