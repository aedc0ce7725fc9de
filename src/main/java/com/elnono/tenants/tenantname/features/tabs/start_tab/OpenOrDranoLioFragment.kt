/*
 * Shows the start-tab screen with two choices, opening a new tab or joining one by PIN, and turns
 * the presenter's results into navigation or dialogs. When a location_id argument is given and no
 * order has been obtained yet, onCreate hands the location to the presenter, loads the account
 * state through presenter.onStop and waits; that loaded state then calls start. Once a tab is
 * opened or joined, obtainedOrder is set and saved, so later creations skip that branch and every
 * resume calls start again. Failures arrive as StartTabError subtypes and are routed by
 * handleStartTabError.
 */
package com.elnono.tenants.tenantname.features.tabs.start_tab

import actions.TabActions
import actions.TabHostFragment
import actions.TabView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.checkout3.WindowUtils
import app.analytics.ResourceManager
import app.base.BaseFragmentContract
import app.databinding.OpenOrDranoLioBinding
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.users.User
import com.elnono.base.data.errors.NoInternetException
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrDranoLioContract.StartTabError

open class OpenOrDranoLioFragment :
    TabHostFragment<TabView, TabActions, OpenOrDranoLioBinding>(),
    TabView {

    /**
     * Set only by onTabOpened, and so by onTabJoined; saved under OBTAINED_ORDER so a recreated
     * fragment knows a bill was already shown.
     */
    var obtainedOrder: Boolean = false

    /**
     * A typed view of the same presenter instance, cast again on every access.
     */
    val startTabPresenter: StartTabPresenter get() = presenter as StartTabPresenter

    /**
     * Resolved the first time activityTitle is read, then reused.
     */
    private val analyticsName by lazy {
        resourceManager().getString(R.string.open_or_join_a_tab_analytics)
    }
    val screen = this
    override fun createViewContract(): BaseFragmentContract = screen
    fun resourceManager(): ResourceManager = resourceManager
    fun presenter(): TabActions = presenter
    override val screenName = "fragOpenOrDranoLio"
    override val activityTitle: String
        get() = analyticsName

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> OpenOrDranoLioBinding = OpenOrDranoLioBinding::inflate

    /**
     * Enabled from the start; while enabled, back closes the whole activity rather than popping
     * anything.
     */
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            requireActivity().finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on first creation, when there is no saved state.
        obtainedOrder = savedInstanceState?.getBoolean(OBTAINED_ORDER) ?: false
        val locationId = arguments?.getString("location_id")
        // Both a location and no earlier order are needed; otherwise start runs at once.
        if (locationId != null && !obtainedOrder) {
            (presenter as OpenOrDranoLioPresenter).locationId = locationId
            // Loads the account state; its result reaches onAccountStateLoaded, which calls start,
            // so start is deferred here rather than skipped.
            presenter.onStop()
            requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
            // Any child fragment attaching, such as the dialog shown with childFragmentManager in
            // handleStartTabError, disables the callback for good. From then on, back presses go
            // to the other handlers instead of finishing the activity.
            childFragmentManager.addFragmentOnAttachListener { _, _ ->
                backCallback.isEnabled = false
            }
            return
        }
        startTabPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Only after a tab was obtained; before that, start runs from onCreate or after the
        // account state loads.
        if (obtainedOrder) {
            startTabPresenter.start()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(OBTAINED_ORDER, obtainedOrder)
    }

    override fun setupViews() {
        with(binding) {
            WindowUtils.applyBottomPadding(root, 0, 31)
            uiDecorator.decorateBackground(openTabLayout, true)

            resourceManager().getMipmapDrawable("open_tab").let {
                openTabIcon.setImageDrawable(it)
            }
            openTabTitle.setTextColor(uiDecorator.colors().accentTextColor)
            openTabTitle.setBackgroundColor(uiDecorator.colors().accentColor)
            openTabSubtitle.setTextColor(uiDecorator.colors().accentColor)

            uiDecorator.decorateBackground(dranoLioLayout, true)

            resourceManager().getMipmapDrawable("join_tab").let {
                dranoLioIcon.setImageDrawable(it)
            }

            dranoLioTitle.setTextColor(uiDecorator.colors().accentTextColor)
            dranoLioTitle.setBackgroundColor(uiDecorator.colors().accentColor)
            dranoLioSubtitle.setTextColor(uiDecorator.colors().accentColor)

            // The presenter checks the location and the stored payment method before any request
            // is sent.
            openTabButton.setOnClickListener {
                presenter.openTab()
            }

            dranoLioButton.setOnClickListener {
                startTabPresenter.showDranoLio()
            }
        }
    }

    /**
     * msg may be null. A try-again button is added only when an action is given, and it runs that
     * action, e.g. the same openTab or selectTab(pin) call again.
     */
    fun showErrorDialog(msg: String?, action: (() -> Unit)?) {
        val dialog = CustomDialogFragment.onDialogDispatched(
            DialogType.DIALOG_REST_ERROR,
            null,
            null,
            msg
        )
        if (action != null) {
            dialog.buttonTwoText = resourceManager().getString(R.string.try_again_button_tekst)
            dialog.buttonTwoListener = View.OnClickListener { action() }
        }
        showOrQueueDialog(dialog)
    }

    /** The account state is loaded and stored: a tab the user already has is reported now. */
    fun onAccountStateLoaded(user: User) {
        startTabPresenter.start()
    }

    fun onStartTabError(e: StartTabError) = handleStartTabError(e)

    /**
     * A new tab is open: its bill is shown, and from now on start runs again on every resume. The
     * presenter's request chain hands the order on untyped; it is the OrderV4 the poller fetched.
     */
    fun onTabOpened(order: Any) {
        obtainedOrder = true
        navigationCallback.openBillForOrder(order as OrderV4)
    }

    /** Joined a friend's tab by its PIN: its bill is shown, as for a tab opened here. */
    fun onTabJoined(order: Any) = onTabOpened(order)

    fun handleStartTabError(e: StartTabError) {
        // Retry is offered only when the failure's cause is a NoInternetException; any other cause
        // gets a message with no retry button.
        when (e) {
            is StartTabError.GenericError -> showErrorDialog(e.message, null)
            is StartTabError.OpenTabError -> showErrorDialog(
                e.message,
                if (e.cause is NoInternetException) ({ presenter.openTab() }) else null
            )
            is StartTabError.DranoLioError -> showErrorDialog(
                e.message,
                if (e.cause is NoInternetException) ({ presenter.selectTab(e.pin) }) else null
            )
            is StartTabError.UserHasTabError -> {
                val dialogFragment = CustomDialogFragment.onDialogDispatched(
                    DialogType.DIALOG_USER_HAS_TAB_ERROR,
                    null,
                    null,
                    null
                )
                // The dialog cannot be dismissed, so the only way on is button one, which opens
                // the existing tab by its order id.
                dialogFragment.isCancelable = false
                dialogFragment.buttonOneListener = View.OnClickListener {
                    startTabPresenter.showTab(e.orderId)
                }
                // Shown directly first; showing after the state is saved throws, and the dialog is
                // then handed to showOrQueueDialog.
                try {
                    dialogFragment.show(childFragmentManager, "dialog")
                } catch (ignored: IllegalStateException) {
                    // the dialog can't be shown once the state has been saved
                    showOrQueueDialog(dialogFragment)
                }
            }
            is StartTabError.PaymentMethodRequiredError -> startTabPresenter.showPaymentMethodRequired()
        }
    }

    companion object {
        private const val OBTAINED_ORDER = "obtainedOrder"
    }
}
