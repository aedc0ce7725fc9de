package app.callbacks

import android.view.View
import app.analytics.AnalyticsTracker
import app.fragment2.PreferencesFragment
import app.fragment2.UserResultHandler
import com.dorvono.peppersdk.model.users.Tip
import com.elnono.tenants.tenantname.R

/**
 * Dialog button callbacks; [kind] selects what a tap does with [owner] and [value].
 * Kind 17 is the marketing dialog's decline button, kind 19 the confirmation of a new default tip.
 */
class DialogCallback(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
    @JvmField val value: Any?
) : View.OnClickListener, Function0<Unit>, Function1<Any?, Unit> {

    /** A callback that needs no owner. */
    constructor(kind: Int) : this(null, kind, null)

    override fun onClick(view: View?) = invoke()

    override fun invoke(p1: Any?) = invoke()

    override fun invoke() {
        when (kind) {
            17 -> AnalyticsTracker.logEvent("Marketing_Dialog_Negative_Button_Tapped")
            19 -> {
                val fragment = owner as PreferencesFragment
                val presenter = fragment.presenter
                // The tip is saved on the server behind a progress dialog; the returned user
                // replaces the stored one, and a failure shows its message on the screen.
                val loading = presenter.loadingManager.createDialog(R.string.progress_tip)
                val disposable = presenter.userService.updateDefaultTip(value as Tip, loading).subscribe(
                    { UserResultHandler(presenter, 1).invoke(it) },
                    { UserResultHandler(presenter, 3).invoke(it) }
                )
                presenter.disposables.add(disposable)
            }
        }
    }
}
