package navigation

import app.auth.StoredCredential
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.ShutdownProvider
import app.basket2.OrderingUIFocusAction
import app.order.OrderDetailFragment
import app.bill.ui.BillMainView
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.location.details.LocationsDetailsFragment
import app.locations2.LocationsFragment
import app.logging.ErrorLogger
import app.payment.AddCardFragment
import ordering.OrderOption
import com.elnono.tenants.tenantname.features.draterel.main.PreOrderOC2Activity
import app.reward.details.AwardDetailsDialogFragment
import app.alrerio.dialog.AlreRioAwardDialog
import app.checkin.AssetPage
import app.render.MarkdownPages
import app.search.Filter
import app.search.ItemType
import app.response.AppUtils
import app.util2.encodeAscii
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.elnono.tenants.tenantname.features.auth.login.main.LoginActivity
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity
import com.elnono.tenants.tenantname.features.main.MainActivity
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabFragment
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.order.OrderV4
import java.lang.ref.SoftReference

class AppNavigator(
    val activity: BaseActivity<*>,
    val navigationManager: FragmentHost
) {

    /** The fragment host under the names screens read it by. */
    @JvmField val host: FragmentHost = navigationManager

    val fragmentNavigator: FragmentHost get() = navigationManager

    /**
     * SoftReferences let the gate hold listeners without keeping them alive. After each change the
     * full set of still-live listeners is passed to onRefreshable.
     */
    fun addListener(listener: ShutdownProvider) {
        synchronized(activity.gate) {
            activity.gate.add(SoftReference(listener))

            activity.onRefreshable(*activity.gate.mapNotNull {
                it.get()
            }.toTypedArray())
        }
    }

    fun launchActivity(intentExtras: Bundle?, targetActivity: Class<*>) {
        val myIntent = Intent(activity, targetActivity)
        // NEW_TASK with CLEAR_TASK finishes every activity in the task, so the target becomes the
        // only screen.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intentExtras?.let(myIntent::putExtras)
        activity.startActivity(myIntent)
    }

    fun navigateBack() {
        try {
            // Exceptions from back dispatch are logged, not rethrown.
            navigationManager.activity.onBackPressedDispatcher.onBackPressed()
        } catch (e: Exception) {
            ErrorLogger.log(e, null)
        }
    }

    fun popAllFragments() {
        val fragmentManager = navigationManager.fragmentManager
        // The count is read once, and each call queues one asynchronous pop. With 3 entries, 3
        // pops are queued.
        repeat(fragmentManager.backStackEntryCount) {
            fragmentManager.popBackStack()
        }

    }

    fun openBoot(extras: Bundle?) {
        launchActivity(extras, BootActivity::class.java)
    }

    /**
     * A temporary credential clears the task. Otherwise Welcome is stacked on top, and an empty
     * bundle is not attached.
     */
    fun openWelcome(locationSelectionBundle: Bundle?, isTemporaryCredential: Boolean) {
        if (isTemporaryCredential)
            launchActivity(locationSelectionBundle, WelcomeActivity::class.java)
        else {

            val intent = Intent(activity, WelcomeActivity::class.java)
            if (locationSelectionBundle != null && !locationSelectionBundle.isEmpty)
                intent.putExtras(locationSelectionBundle)
            activity.startActivity(intent)

        }
    }

    fun openLogin(systemStoredCredential: StoredCredential?, systemStoredPassword: String?) {
        // A null password leaves both this value and the extra null.
        val encodedPassword = systemStoredPassword?.toByteArray()?.encodeAscii()

        val intent = Intent(activity, LoginActivity::class.java)

        // The Parcelable? cast selects the Parcelable putExtra overload, which also accepts null.
        intent.putExtra("systemStoredCredential", systemStoredCredential as Parcelable?)
        intent.putExtra("systemStoredPasswordEncoded", encodedPassword)

        val transitionActivityOptions =
            ActivityOptions.makeSceneTransitionAnimation(activity)

        activity.startActivity(
            intent,
            transitionActivityOptions.toBundle()
        )
    }

    fun openMain(extras: Bundle?) {
        val intent = Intent(activity, MainActivity::class.java)
        // Like openWelcome, an empty or null bundle adds no extras, and no task flags are set.
        if (extras != null && !extras.isEmpty)
            intent.putExtras(extras)
        activity.startActivity(intent)
    }

    fun openPreOrder(locationId: String?, ui: OrderingUIFocusAction?) {
        val intent = Intent(activity, PreOrderOC2Activity::class.java)
            .putExtra("location", locationId)
            .putExtra("mode", OrderOption.PREORDER)
            .putExtra("focusAction", ui)
        activity.startActivity(intent)
    }

    fun openStartTab(storeId: String?) {
        navigationManager.commitFragment(
            StartTabFragment().apply {
                arguments = bundleOf("location_id" to storeId)
            }, true
        )
    }

    fun openItemFilter(
        itemType: Array<ItemType>,
        preSelected: List<Filter>?,
        limitLocationsRange: Boolean,
        onItemSelect: ((com.dorvono.peppersdk.model.locations.Location) -> Unit)? = null,
        onClearAllTap: (() -> Unit)? = null,
    ) {
        val bundle = Bundle(3)
        bundle.putSerializable("argItemTypes", ArrayList(itemType.toList()))
        val filters = preSelected ?: emptyList()
        // putParcelableArrayList needs an ArrayList. An existing one is passed through, and any
        // other list is copied.
        bundle.putParcelableArrayList("argPreSelectedFilters", filters as? ArrayList<Filter> ?: ArrayList(filters))
        bundle.putBoolean("limitLocationsRange", limitLocationsRange)
        navigationManager.commitFragment(
            LocationsFragment().apply {
                arguments = bundle
                onSelected = onItemSelect
                onCancel = onClearAllTap
            },
            true
        )
    }

    fun openAssetPrivacy() {
        navigationManager.commitFragment(MarkdownPages.newTypedFragment(AssetPage.ASSET_PRIVACY),true)
    }

    fun openLocationDetails(locationId: String) {
        navigationManager.commitFragment(
            LocationsDetailsFragment().apply {
                val ARG_LOCATION = "location"
                val bundle = Bundle()
                bundle.putString(ARG_LOCATION, locationId)
                arguments = bundle
            },
            true
        )
    }

    fun showCustomDialog(header: String?, message: String?) {
        AppUtils.showErrorDialog(header, message, activity.supportFragmentManager)
    }

    fun openBillForOrder(order: OrderV4) {
        activity.startActivity(Intent(activity, BillMainActivity::class.java).apply {
            putExtra("order", order)
        })
    }

    /** A titled message, shown like showCustomDialog (OrderCoordinator.checkOut with an open tab). */
    fun showMessage(title: String?, message: String?) = showCustomDialog(title, message)

    /** Opens the bill a module item's reference names (BookingAction's default branch). */
    fun openBill(billId: String) = openBillForOrderId(billId)

    /** The order the ordering screen has just placed, shown on its bill (SimpleBasketFragment). */
    fun showOrder(order: OrderV4) = openBillForOrder(order)

    /** The order [orderId] names, shown on its bill (the send-to-table basket's result). */
    fun openOrderById(orderId: String) = openBillForOrderId(orderId)

    fun openBillForOrderId(orderId: String) {
        activity.startActivity(Intent(activity, BillMainActivity::class.java).apply {
            putExtra("order_id", orderId)
        })
    }

    fun openOrderActions(
        order: OrderV4,
    ) {
        navigationManager.commitFragment(
            OrderDetailFragment().apply {
                val args = Bundle()
                args.putSerializable("ARG_ORDER", order)
                // Stores an explicit null under the action key rather than leaving the key absent.
                args.putSerializable("ARG_ORDER_ACTION", null)
                arguments = args
            },
            true
        )
    }

    /**
     * Passes the same argument keys as showAwardDetails, but to AlreRioAwardDialog.
     */
    fun showAwardSummary(award: Award, suppressCommonBarcode: Boolean) {
        val dialog = AlreRioAwardDialog()
        val bundle = Bundle(2)
        bundle.putSerializable("award", award)
        bundle.putBoolean("suppressCommonBarcode", suppressCommonBarcode)
        dialog.arguments = bundle
        val fm = activity.supportFragmentManager
        // show throws IllegalStateException once the activity state has been saved. It is
        // swallowed, so the dialog is simply not shown.
        try {
            dialog.show(fm, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    fun showSignInRequired() {
        val dialog = CustomDialogFragment.create(DialogType.DIALOG_SIGN_IN_REQUIRED, null, null, null)
        // Button one goes to Welcome with a temporary-credential flag, which clears the current
        // task.
        dialog.onButtonOne = {
            openWelcome(null, true)
        }
        dialog.buttonThreeListener = android.view.View.OnClickListener {
            dialog.dismissAllowingStateLoss()
        }

        val fm = activity.supportFragmentManager
        try {
            dialog.show(fm, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    fun showAddCard() {
        val dialog = CustomDialogFragment.create(DialogType.DIALOG_ADD_CARD, null, null, null)
        dialog.onButtonOne = {
            openAddCard()
        }

        val fm = activity.supportFragmentManager
        try {
            dialog.show(fm, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    fun openAddCard(closeAfterAdd: Boolean = false) {
        val bundle = Bundle(1)
        bundle.putBoolean("close_after_add", closeAfterAdd)
        val fragment = AddCardFragment()
        fragment.arguments = bundle
        navigationManager.commitFragment(fragment, true)
    }

    /**
     * The keys "award" and "suppressCommonBarcode" must match those read in
     * AwardDetailsDialogFragment.onCreate. A missing award makes the dialog dismiss itself.
     */
    fun showAwardDetails(award: Award, suppressCommonBarcode: Boolean) {
        val dialog = AwardDetailsDialogFragment()
        val bundle = Bundle(2)
        bundle.putSerializable("award", award)
        bundle.putBoolean("suppressCommonBarcode", suppressCommonBarcode)
        dialog.arguments = bundle
        val fm = activity.supportFragmentManager
        try {
            dialog.show(fm, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    /**
     * The profile photo was tapped: the photo dialog offers the camera (button one) or the gallery
     * (button two) through [avatarManager], which crops and uploads the picked image.
     */
    fun openAvatarPicker(avatarManager: app.checkin.AvatarManager) {
        val dialog = CustomDialogFragment.create(DialogType.DIALOG_ADD_PHOTO, null, null, null)
        dialog.buttonOneListener = android.view.View.OnClickListener { avatarManager.requestCameraPermission() }
        dialog.buttonTwoListener = android.view.View.OnClickListener { avatarManager.launchGalleryPicker() }
        val fm = activity.supportFragmentManager
        try {
            dialog.show(fm, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

    /** Follows a link a dialog offers (the start-order sheet's error dialog): opens [url]. */
    fun navigate(url: String) = openUrl(url)

    fun openUrl(url: String) {
        AppUtils.openUrl(activity, url, false)
    }

    fun removeListener(listener: ShutdownProvider) {

        synchronized(activity.gate) {
            val fragment = listener
            val list = activity.gate.iterator()
            while (list.hasNext())
                // Matches by equality and removes every matching entry, not just the first.
                if (list.next().get() == fragment)
                    list.remove()
            // Cleared references are dropped by mapNotNull, so onRefreshable receives only live
            // listeners.
            activity.onRefreshable(*activity.gate.mapNotNull {
                it.get()
            }.toTypedArray())
        }
    }
    /**
     * Boot's route when stored credentials exist: the home screen becomes the only screen of the
     * task, with the launch extras (a push payload, a deep link) passed on.
     */
    fun openHome(extras: Bundle?) {
        launchActivity(extras, MainActivity::class.java)
    }

    /**
     * Boot's route without credentials: Welcome as the only screen of the task. With [silentFail]
     * a Welcome screen that cannot be started is only logged; otherwise the error propagates.
     */
    fun openStart(data: Bundle?, silentFail: Boolean) {
        try {
            launchActivity(data, WelcomeActivity::class.java)
        } catch (e: android.content.ActivityNotFoundException) {
            if (!silentFail) throw e
            ErrorLogger.log(e, null)
        }
    }

    /** The start (Welcome) screen as the only screen of the task, with no extras. */
    fun showStartScreen() = openStart(null, false)

    /** The system's "App info" page of this app (its permissions, notifications and storage). */
    fun showAppInfo() {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = android.net.Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /** Leaves the boot error view for the app itself, on whatever layout is cached. */
    fun navigate(extras: Bundle?) {
        openHome(extras)
    }

    // The routes above under the names the home actions, tabs and screens call them by.

    /** The activity the routes start from. */
    val context: BaseActivity<*> get() = activity

    /** The fragment host, as the screens that show dialogs on its fragment manager read it. */
    val fragmentHost: FragmentHost get() = navigationManager

    /**
     * Restarts the app through Boot as the only screen of the task, with [extras] (the launch
     * intent's push payload or deep link) passed on: after a sign-in, so the signed-in user's
     * settings and layout are fetched, and when a version update is required, so Boot's version
     * check shows it.
     */
    fun setDialogShown(extras: Bundle?) = openBoot(extras)

    /** After onboarding, the same route as after a sign-in ([setDialogShown]) with the launch extras. */
    fun handleExtras(extras: Bundle?) = setDialogShown(extras)

    /** An award of the awards list, in its details dialog. */
    fun showAward(award: Award, suppressCommonBarcode: Boolean) = showAwardDetails(award, suppressCommonBarcode)

    /** A stamp card award, in the stamp card dialog. */
    fun showStampCard(award: Award, suppressCommonBarcode: Boolean) = showAwardSummary(award, suppressCommonBarcode)

    /**
     * The venue picker as a step of a stream (the order coordinator's venue choice):
     * [onItemSelect] gets the venue picked, [onClearAllTap] runs when the user clears the choice.
     */
    @Suppress("UNCHECKED_CAST")
    fun showLoadingSubscription(
        itemTypes: Array<ItemType>,
        preSelected: List<*>?,
        limitLocationsRange: Boolean,
        onClearAllTap: () -> Unit,
        onItemSelect: (Any?) -> Any?,
    ) = openItemFilter(itemTypes, preSelected as List<Filter>?, limitLocationsRange, { onItemSelect(it) }, onClearAllTap)

    /** The account's payment methods section: the saved payment method screen. */
    fun openPaymentMethods() {
        navigationManager.commitFragment(app.ui.paymentmethod.RegisteredPaymentMethodFragment(), true)
    }

    /** The same as [fragmentNavigator]. */
    val navigator: FragmentHost get() = navigationManager

    /** The same as [fragmentNavigator] (the home and About screens' name for it). */
    val fragmentStack: FragmentHost get() = navigationManager

    /** A guest who tries a signed-in feature is asked to sign in first. */
    fun openSignIn() = showSignInRequired()

    /** Paying needs a saved payment method: without one the user is offered to add a card. */
    fun showPaymentMethod() = showAddCard()

    /** A stored pre-order or order-to-table journey is reopened at its venue. */
    fun openOrder(order: OrderV4) = openPreOrder(order.locationId, null)

    /** An open tab is shown as the bill of its order. */
    fun openTab(orderId: String) = openBillForOrderId(orderId)

    /** The venue list, limited to venues that offer [itemTypes] (all venues when empty). */
    fun openLocationPicker(itemTypes: Array<ItemType>) = openItemFilter(itemTypes, null, false)

    fun openLocation(locationId: String) = openLocationDetails(locationId)

    fun showError(title: String?, message: String?) = showCustomDialog(title, message)

    /** A screen that wants onRefreshable while it is resumed (see [addListener]). */
    fun register(listener: ShutdownProvider) = addListener(listener)

    fun unregister(listener: ShutdownProvider) = removeListener(listener)

    /** Closes the current screen, once the next one has been started from [context]. */
    fun close() {
        activity.finish()
    }
}
