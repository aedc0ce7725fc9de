package account

import android.content.Context
import android.view.View
import app.base.BaseActivity
import com.elnono.tenants.tenantname.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Home's way to the account screen (profile, history, details, preferences, about, sign out): a
 * text button at the head of the home's modules that shows [AccountFragment] over Home.
 */
object AccountEntry {
    @JvmStatic
    fun view(context: Context): View =
        MaterialButton(context, null, com.google.android.material.R.attr.borderlessButtonStyle).apply {
            setText(R.string.title_account)
            setOnClickListener { v ->
                val activity = FragmentComponentManager.findActivity(v.context) as BaseActivity<*>
                activity.navigationCallback.fragmentNavigator.navigateTo(AccountFragment(), true)
            }
        }
}
