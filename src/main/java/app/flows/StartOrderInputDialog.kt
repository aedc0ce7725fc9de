/*
 * A sheet that collects a table or check id so an order can start at a location, then hands the
 * result to whoever opened it. newOrderSheet packs the location, mode and optional prefilled
 * values into arguments. onCreate copies them into the presenter's state flows, starts the
 * presenter and waits for its first order result, passing it to dialogResult before dismissing.
 * setupViews keeps both fields in step with the presenter, shows only the field for the current
 * mode, and gates the button. submitOrder sends an OTT request or starts a PAT order, and failures
 * come back through the show methods.
 */
package app.flows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.bundle.getParcelableCompat
import app.bundle.getSerializableCompat
import app.base.BaseFragmentContract
import app.checkin.CheckInManager
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderInputDialogPresenter.OrderStartException
import app.bundle.getParcelableOrNull
import app.databinding.StartOrderInputBinding
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.disposal.ScopedCanceller
import app.ordering.OrderResult
import app.render.hideKeyboard
import app.render.isViewVisible
import app.render.nullIfBlank
import app.render.onEditorAction
import app.render.onFocusChanged
import app.render.showKeyboard
import app.streams.TransformedFlow
import com.dorvono.peppersdk.model.locations.Location
import io.reactivex.subjects.MaybeSubject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class StartOrderInputDialog : HiltBaseFragment<
        BaseView,
        OrderPresenter,
        StartOrderInputBinding>(), BaseView {

    val screenTag = TAG

    val contract = this

    override val screenName: String get() = screenTag

    /**
     * The fragment is its own presenter contract: contract is this.
     */
    override fun createPresenter(): BaseFragmentContract = contract

    /**
     * Ends with at most one outcome: onSuccess when an order arrives in onCreate, or onComplete in
     * onDestroy, so a subscriber gets either the order or an empty completion.
     */
    val dialogResult = MaybeSubject.create<OrderResult>()

    /** The dialog's result, as the callers that open the sheet (ActionHandler 1 and 5) read it. */
    val resultSubject: MaybeSubject<OrderResult> get() = dialogResult

    private val firstStateChange by ScopedCanceller(true)

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> StartOrderInputBinding =
        StartOrderInputBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Location and mode are required; the two strings may be absent, and then the presenter
        // keeps its current values for them.
        val location = requireArguments()
            .getSerializableCompat(ARG_LOCATION, Location::class.java)
        val orderModeParam = requireArguments()
            .getParcelableOrNull(ARG_ORDER_MODE, OrderMode::class.java)
        val requestDeliveryLocation =
            requireArguments().getString(ARG_REQUEST_DELIVERY_LOCATION)
        val tabId = requireArguments().getString(ARG_CHECK_ID)

        // Without a location or mode, the sheet dismisses at once and never starts the presenter,
        // so dialogResult only completes when the fragment is destroyed.
        if (location == null || orderModeParam == null) dismissAllowingStateLoss()
        else {
            // The presenter's flows already hold the arguments when start() runs.
            presenter.orderMode.value = orderModeParam
            presenter.location.value = location
            requestDeliveryLocation?.let { presenter.requestDeliveryLocation.value = it }
            tabId?.let { presenter.checkId.value = it }
            presenter.start()

            // Only the first orderResult value is read: a null first value leaves the sheet open
            // with nothing emitted, and later results are ignored. The coroutine ends with the
            // fragment's lifecycle.
            lifecycleScope.launch {
                presenter.orderResult.first()?.let {
                    dialogResult.onSuccess(it)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun setupViews() {
        binding.run {
            styler().styleTitle(tableField)
            styler().styleInput(orderTable)
            styler().styleInputLayout(orderTableWrapper)
            styler().styleInput(tableIdField)
            styler().styleInputLayout(tableIdFieldWrapper)
            styler().styleDescription(descriptionField)
            styler().styleButton(actionButton)
        }

        // Text reaches the presenter when focus changes or the keyboard's action key is pressed, not on each keystroke.
        binding.orderTable.onFocusChanged {
            presenter.requestDeliveryLocation.value = binding.orderTable.text.toString()
        }

        binding.tableIdField.onFocusChanged {
            presenter.checkId.value = binding.tableIdField.text.toString()
        }

        // Done and Next both store the field and submit; other actions return false, leaving the
        // keyboard's default handling in place.
        binding.orderTable.onEditorAction {
            if (it == EditorInfo.IME_ACTION_DONE || it == EditorInfo.IME_ACTION_NEXT) {
                presenter.requestDeliveryLocation.value = binding.orderTable.text.toString()
                submitOrder()
                true
            } else false
        }

        binding.tableIdField.onEditorAction {
            if (it == EditorInfo.IME_ACTION_DONE || it == EditorInfo.IME_ACTION_NEXT) {
                presenter.checkId.value = binding.tableIdField.text.toString()
                submitOrder()
                true
            } else false
        }

        binding.actionButton.setOnClickListener { submitOrder() }

        // setText runs only when the text differs, so an equal value does not reset the text and
        // cursor; a null value counts as empty text.
        presenter.requestDeliveryLocation.asLiveData().observe(viewLifecycleOwner) {
            if (binding.orderTable.text.toString() != it.orEmpty()) binding.orderTable.setText(it)
        }

        presenter.checkId.asLiveData().observe(viewLifecycleOwner) {
            if (binding.tableIdField.text.toString() != it.orEmpty()) binding.tableIdField.setText(it)
        }

        // Each mode shows exactly one wrapper, the table field for OTT and the check-id field for
        // PAT; a null mode hides both. focusInputField then moves focus to the visible field.
        TransformedFlow(presenter.orderMode, 2).asLiveData().observe(viewLifecycleOwner) { mode ->
            binding.orderTableWrapper.isVisible = mode == OrderMode.OTT
            binding.tableIdFieldWrapper.isVisible = mode == OrderMode.PAT
            focusInputField()
        }

        // The form is hidden only while loading is true; a null value counts as not loading.
        presenter.loading.asLiveData().distinctUntilChanged().observe(viewLifecycleOwner) { isLoading ->
            binding.contentContainer.isVisible = isLoading != true
        }

        // The button is enabled only when both flows hold true, and null in either counts as
        // false. For example, locationReady true with formState null leaves it disabled.
        presenter.locationReady
            .combine(presenter.formState) { locationReady, inputValid ->
                locationReady == true && inputValid == true
            }
            .asLiveData()
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { binding.actionButton.isEnabled = it }
    }

    /**
     * Uses the values last stored in the presenter, which the fields update only on focus change
     * or an editor action.
     */
    fun submitOrder() {
        // Without a location nothing is sent, but the keyboard is still hidden.
        presenter.location.value?.let {
            val deliveryLocation = presenter.requestDeliveryLocation.value.nullIfBlank()
            val checkId = presenter.checkId.value.nullIfBlank()
            when (presenter.orderMode.value) {
                // OTT needs a non-blank table, so a blank one dispatches nothing. For example,
                // "12" becomes OttStartRequest(0, "12", presenter, id, title). PAT passes both
                // values, either of which may be null.
                OrderMode.OTT -> if (!deliveryLocation.isNullOrBlank())
                    presenter.dispatch(OttStartRequest(0, deliveryLocation, presenter, it.id, it.title))
                OrderMode.PAT -> presenter.startPatOrder(it.id, it.title, deliveryLocation, checkId)
                null -> Unit
            }
        }
        binding.root.hideKeyboard()
    }

    // Focuses the only visible input field and opens the keyboard for it.
    private fun focusInputField() {
        // Does nothing when the fragment is detached or the content is hidden during loading; when
        // both wrappers or neither are visible, no field takes focus.
        if (isAdded && binding.contentContainer.isViewVisible()) {
            if (binding.orderTableWrapper.isViewVisible() && !binding.tableIdFieldWrapper.isViewVisible()) {
                binding.orderTable.requestFocus()
                binding.orderTable.showKeyboard()
                return
            }
            if (binding.tableIdFieldWrapper.isViewVisible() && !binding.orderTableWrapper.isViewVisible()) {
                binding.tableIdField.requestFocus()
                binding.tableIdField.showKeyboard()
            }
        }
    }

    /**
     * A null message falls back to the generic error string.
     */
    fun showError(message: String?) {
        showErrorDialog(message ?: getString(R.string.core_error_something_wrong))
    }

    fun showErrorDialog(message: String?, finishActivity: Boolean) {
        // With finishActivity, the dialog's button closes the hosting activity; otherwise no
        // listener is set here.
        val onAction = if (finishActivity) View.OnClickListener { requireActivity().finish() } else null
        val detail = message ?: getString(R.string.core_error_something_wrong)
        val dialog = CustomDialogFragment
            .create(DialogType.DIALOG_REST_ERROR, null, null, detail)
        dialog.buttonOneListener = onAction
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // The fragment manager may already have saved its state.
        }
    }

    // How the presenter's start-order failures are shown (OrderPresenter.handleError).

    fun showCheckInError(error: CheckInManager.CheckInError) = showError(error.message)

    fun showOttStartError(error: OrderStartException.OTTStartException) = showError(error.message)

    fun showPatStartError(error: OrderStartException.PATStartException) = showError(error.message)

    fun showApplyLocationContextError(error: OrderStartException.ApplyLocationContextFailed) = showError(error.message)

    /**
     * Joining needs a saved payment method: the dialog's action opens the add-card screen; the
     * guest sends the form again once a card is saved.
     */
    fun showPaymentMethodRequired(error: OrderStartException.PaymentMethodRequiredException) {
        val dialog = CustomDialogFragment.create(DialogType.DIALOG_REST_ERROR, null, null, error.message)
        dialog.buttonOneListener = View.OnClickListener { navigationCallback.showAddCard() }
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // The fragment manager may already have saved its state.
        }
    }

    /**
     * Passes the Throwable's message, which gets the same fallback text when it is null.
     */
    fun showError(error: Throwable) = showError(error.message)

    override fun onDestroy() {
        // Completing before super lets a caller that never got a result stop waiting; after
        // onSuccess, this completion has no further effect on the MaybeSubject.
        dialogResult.onComplete()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "StartOrderInputDialog"
        private const val ARG_LOCATION = "location"
        private const val ARG_ORDER_MODE = "orderMode"
        private const val ARG_REQUEST_DELIVERY_LOCATION = "deliveryLocation"
        private const val ARG_CHECK_ID = "checkId"

        /**
         * A sheet that starts an order of [orderMode] (OTT: order to table, PAT: pay at table) at
         * [location]; the caller shows it and reads the order from resultSubject.
         */
        @JvmStatic
        fun newOrderSheet(location: Location, orderMode: OrderMode, requestDeliveryLocation: String?, checkId: String?): StartOrderInputDialog {
            // Null strings are stored too and read back as null in onCreate, where they leave the
            // presenter's values untouched.
            val bundle = Bundle(4)
            bundle.putSerializable(ARG_LOCATION, location)
            bundle.putParcelable(ARG_ORDER_MODE, orderMode)
            bundle.putString(ARG_REQUEST_DELIVERY_LOCATION, requestDeliveryLocation)
            bundle.putString(ARG_CHECK_ID, checkId)
            val dialog = StartOrderInputDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
