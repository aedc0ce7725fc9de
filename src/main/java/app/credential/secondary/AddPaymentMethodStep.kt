package app.credential.secondary

import app.dranolio.DranoLioFragment
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabFragment
import sorting.ChildListProvider

/**
 * The start tab screen's join button (the R8-merged ActionFunction's kind 21): the PIN entry of a
 * friend's tab (DranoLioFragment) replaces the start tab screen's content (container R.id.fragmentContainerView)
 * on the back stack, with the start tab screen as its holder, whose presenter joins the tab.
 */
class AddPaymentMethodStep : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val fragment = p as StartTabFragment
        val collector = ChildListProvider(fragment)
        val paymentFragment = DranoLioFragment()
        paymentFragment.startTabHolder = collector
        val transaction = fragment.childFragmentManager.beginTransaction()
        val tag = paymentFragment.screenName
        transaction.replace(R.id.fragmentContainerView, paymentFragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
        return Unit
    }
}
