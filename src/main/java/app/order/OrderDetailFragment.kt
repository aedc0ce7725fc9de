package app.order

import app.base.BaseFragmentContract
import app.analytics.DialogFactory
import app.analytics.UiSettingsStore
import com.elnono.tenants.tenantname.databinding.FragmentViewOrderDetailOc2Binding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.dorvono.peppersdk.model.events.Action
import com.dorvono.peppersdk.model.order.OrderV4
import app.extensions.getParcelableCompat
import app.base.BaseViewModelFragment
import account.support.LocationIntentLauncher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * OrderDetailFragment
 * 
 * OC2 variant of the order detail screen.
 */
@SuppressLint("StringFormatInvalid")
class OrderDetailFragment :
    BaseViewModelFragment<OrderDetailFragment, OrderViewModel, FragmentViewOrderDetailOc2Binding>(),
    BaseFragmentContract {

    var orderManager: UiSettingsStore? = null

    var navigationHelper: LocationIntentLauncher? = null

    var loadingHelper: DialogFactory? = null

    /** Screen title, set to the order number once it is known */
    var subtitle: String = " "

    override val screenTag: String = "OrderDetailOC2Fragment"

    override val title: String?
        get() = subtitle

    val fragmentContract: BaseFragmentContract
        get() = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentViewOrderDetailOc2Binding =
        FragmentViewOrderDetailOc2Binding::inflate

    /** The screen's model (the base's presenter), as this screen and its callbacks call it. */
    fun presenter(): OrderViewModel = presenter

    /** The screen's content: the order details, in the app's theme (PaymentMethodContent 2). */
    @androidx.compose.runtime.Composable
    fun OrderDetailContent() {
        app.ui.paymentmethod.PaymentMethodContent(2, this).Content()
    }

    /** Shows the screen's title (the order number once known) on the hosting activity. */
    fun updateActivityTitle() {
        (activity as? app.base.BaseActivity<*>)?.onMessage(title)
    }

    /**
     * Shows an error dialog with [message]; its button runs [buttonCallback]. Shown after the
     * state is saved, the dialog is dropped.
     */
    fun showDialog(message: String, buttonCallback: android.view.View.OnClickListener?) {
        val dialog = app.maps.DialogFactory.create(app.dialog3.DialogType.DIALOG_REST_ERROR, null, null, message)
        dialog.buttonOneListener = buttonCallback
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (e: IllegalStateException) {
            // the dialog can't be shown once the state has been saved
        }
    }

    /**
     * The base fills the view model; the screen's own parts come from the host's components: the
     * theme settings its content reads, the maps launcher and the loading dialogs.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        val component = app.injection.FragmentComponent.of(this)
        orderManager = component.appComponent.uiSettingsProvider.get()
        navigationHelper = component.activityComponent.locationTrackerProvider.get()
        loadingHelper = component.activityComponent.dialogFactoryProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stored even when absent, so the presenter's action may be null.
        val action = arguments?.getParcelableCompat("ARG_ORDER_ACTION", Action::class.java)

        val order = arguments?.getSerializable("ARG_ORDER") as OrderV4?
        val orderId = arguments?.getString("ARG_ORDER_ID")
        // The screen needs an order or an order id. Without either it navigates back and returns
        // before touching the presenter.
        if (order == null && orderId == null) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
            return
        }
        // A passed order wins; any order id is ignored and nothing is loaded.
        order?.let {
            presenter().let {y->
                y.action.value=action
                y.order.value = it
            }


            return
        }

        presenter().let {y->
            val id = orderId!!
            y.action.value=action
            // Loads in the presenter's scope, so the load is not tied to the fragment.
            y.scope.launch { y.loadOrder(id) }
        }

    }

    override fun setupViews() {
        presenter().onViewCreated()
        val composeView = binding.root
        // The composition is released with the fragment's view lifecycle rather than the
        // fragment's own.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        composeView.setContent {
            OrderDetailContent()
        }

        val liveData = presenter().uiState
            .map { state -> state.orderNumber }
            .map { orderNumber -> orderNumber.toString() }
            .asLiveData()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. Each order
        // number rewrites the title.
        liveData.observe(viewLifecycleOwner, Observer(OrderNumberCallback(this, 0)))
    }

    companion object {
        /**
         * Shows the details of [order] over [fragmentManager]. The screen is a dialog fragment, so
         * it is shown as a dialog rather than put into the navigation container
         * (AppNavigator.openOrderActions).
         */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager, order: OrderV4) {
            val fragment = OrderDetailFragment()
            val args = Bundle()
            args.putSerializable("ARG_ORDER", order)
            args.putSerializable("ARG_ORDER_ACTION", null)
            fragment.arguments = args
            fragment.show(fragmentManager, fragment.screenTag)
        }
    }
}
