package navigation

import app.base.BaseActivity
import app.base.BaseFragment
import app.base.BaseViewModelFragment
import androidx.fragment.app.Fragment

class FragmentHost(val activity: BaseActivity<*>) {

    @JvmField val fragmentManager = activity.supportFragmentManager

    @Suppress("unused")
    val baseActivity: BaseActivity<*> = activity

    val containerId: Int = activity.layoutId

    init {
        fragmentManager.addOnBackStackChangedListener {
            if (fragmentManager.backStackEntryCount > 0)
                fragmentManager.fragments
        }
    }

    /**
     * replace removes whatever sits in the container. The fragment tag is used as both the
     * fragment tag and the back stack name.
     */
    fun commitFragment(f: BaseFragment<*, *, *>, addToBackStack: Boolean) {
        fragmentManager.beginTransaction()
            .replace(containerId, f, f.fragmentTag).apply {
                if (addToBackStack) addToBackStack(f.fragmentTag)
            }.commitAllowingStateLoss()
    }

    /**
     * commitFragment for a screen that is not a BaseFragment (a view-model fragment such as the
     * order details): committed like [addListener] for a plain Fragment.
     */
    fun commitFragment(f: Fragment, addToBackStack: Boolean) {
        if (f is BaseFragment<*, *, *>) commitFragment(f, addToBackStack) else addListener(f, addToBackStack)
    }

    /**
     * Shows [dialog] on the activity's fragment manager under its class name; once the activity
     * state is saved it is not shown.
     */
    fun showDialog(dialog: androidx.fragment.app.DialogFragment) {
        try {
            dialog.show(fragmentManager, dialog.javaClass.simpleName)
        } catch (_: IllegalStateException) {
        }
    }

    /** commitFragment for any fragment, as the order history opens an order's details. */
    fun push(f: Fragment, addToBackStack: Boolean) {
        commitFragment(f, addToBackStack)
    }

    /** commitFragment under the names screens call it by. */
    fun navigateTo(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun showFragment(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun navigate(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun show(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    /** commitFragment as the home actions (HomeAction: vouchers, awards, loyalty, user details) call it. */
    fun addListener(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    /**
     * addListener for a screen that is not a BaseFragment (the awards list is a view-model
     * DialogFragment): committed the same way, under its screen tag, or its class name for any
     * other fragment.
     */
    fun addListener(f: Fragment, addToBackStack: Boolean) {
        val tag = (f as? BaseViewModelFragment<*, *, *>)?.screenTag ?: f.javaClass.simpleName
        fragmentManager.beginTransaction()
            .replace(containerId, f, tag).apply {
                if (addToBackStack) addToBackStack(tag)
            }.commitAllowingStateLoss()
    }
}
