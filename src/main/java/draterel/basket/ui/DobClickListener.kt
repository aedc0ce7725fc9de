package draterel.basket.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragmentContract
import app.basket.BasketFragment
import app.checkout.BaseCheckoutPresenter
import app.checkout.CheckoutOrderItem
import app.checkout.OrderInfo
import app.injection.FragmentComponent
import app.mvp.ViewActions
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.FragmentAddToBasketErrorShower
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable

/**
 * The Hilt base of the send-to-table basket (SimpleBasketFragment): a checkout [BasketFragment]
 * whose presenter is the fragment component's SimpleBasketPresenter (id 55). On the first attach it
 * wraps its context for Hilt and injects the fields every screen shares; once the presenter is in,
 * it makes the screen's add-to-basket confirmations and error shower, which the presenter hands to
 * its use cases when the view is set.
 *
 * The screen names its parts here: [createBindingFactory] its inflater, [enabled] whether the item
 * list can be expanded, [noteCallback] what a tap on a basket item does and [secondaryCallback] the
 * footer button's action (none: the basket has no clear button), [onOrderResult] what follows an
 * order, and [getTitleText] the activity title.
 */
abstract class DobClickListener<V : BaseFragmentContract, T : BaseCheckoutPresenter, VB : ViewBinding> :
    BasketFragment<ViewActions, T, VB>(), GeneratedComponentManager<Any> {

    private var contextReady = false
    private var componentContext: ContextWrapper? = null
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /** The screen's binding inflater. */
    abstract val createBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB

    /** Whether the order item list follows its expand button; false shows it whole. */
    abstract val enabled: Observable<Boolean>

    /** A tap on an order item of the details list, or null when items are not tappable. */
    abstract val noteCallback: ((CheckoutOrderItem) -> Unit)?

    /** The footer button's action, or null when the screen has none. */
    abstract val secondaryCallback: ((Any?) -> Unit)?

    /** What the screen does once the order went through. */
    abstract fun onOrderResult(result: OrderInfo)

    /** The activity title while this screen is shown; null leaves it as it is. */
    abstract fun getTitleText(): String?

    override fun createBindingFactory(): (LayoutInflater, ViewGroup?, Boolean) -> VB = createBindingFactory

    override fun getObservableFlow(): Observable<Boolean> = enabled

    override fun getHeaderItems(): ((CheckoutOrderItem) -> Unit)? = noteCallback

    override fun getFooterItems(): ((Any?) -> Unit)? = secondaryCallback

    override fun handleResult(validity: OrderInfo) = onOrderResult(validity)

    override val activityTitle: String?
        get() = getTitleText()

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrap = componentContext
        // A later attach must come from the same activity as the first.
        dagger.hilt.internal.Preconditions.checkState(
            wrap == null || FragmentComponentManager.findActivity(wrap) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponentContext()
        injectFields()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponentContext()
        injectFields()
    }

    private fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /** Runs once per instance. */
    @Suppress("UNCHECKED_CAST")
    private fun injectFields() {
        if (injected) return
        injected = true
        val component = generatedComponent() as FragmentComponent
        val appComponent = component.appComponent
        navigationCallback = component.activityComponent.appNavigatorProvider.get()
        uiDecorator = appComponent.uiSettingsHolder.get()
        eventBus = appComponent.eventBus.get()
        storageHelper = appComponent.storageHelper.get()
        resourceManager = appComponent.resourceManager.get()
        configDataManager = appComponent.configDataManager.get()
        presenter = component.lazyProviderBi.get() as T
        val screen = this as SimpleBasketFragment
        // Confirmations ask in this screen's fragment manager; errors show as its error dialog.
        screen.addToBasketConfirmationsUI = AddToBasketConfirmationsUi(
            parentFragmentManager, resourceManager, configDataManager, screen.presenter.preOrderUseCase)
        screen.addToBasketErrorShower = FragmentAddToBasketErrorShower(this)
    }

    override fun generatedComponent(): Any {
        // Double-checked creation; the manager is volatile so the unlocked read sees it built.
        var manager = componentManager
        if (manager == null) {
            synchronized(componentLock) {
                manager = componentManager
                if (manager == null) {
                    manager = FragmentComponentManager(this)
                    componentManager = manager
                }
            }
        }
        return manager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Null only before any context exists; otherwise callers get the Hilt wrapper.
        if (super.getContext() == null && !contextReady) return null
        ensureComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
