package navigation

import app.base.BaseActivity
import app.base.BaseFragment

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

    /** commitFragment under the names screens call it by. */
    fun navigateTo(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun showFragment(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun navigate(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    fun show(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)

    /** commitFragment as the home actions (HomeAction: vouchers, awards, loyalty, user details) call it. */
    fun addListener(f: BaseFragment<*, *, *>, addToBackStack: Boolean) = commitFragment(f, addToBackStack)
}
