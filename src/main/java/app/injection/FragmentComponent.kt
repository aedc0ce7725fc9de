/*
 * Supplies the objects each fragment's screen needs, with one instance of this class per fragment,
 * built by the nested Builder from the activity's component. Most bindings are lazy providers
 * keyed by an index into FragmentSwitchingProvider and wrapped in DoubleCheck.provider: a binding
 * is built on its first get() and then shared for the life of this component, while the few left
 * unwrapped build anew on every get(). The same providers are exposed again under the field names
 * the screen injectors read, often several names for one provider. Helpers such as the favourites
 * repository, the wallet manager, the barcode renderer and the theme settings are built fresh on
 * every call from the app-wide and activity-wide providers. Property initialisers run top to
 * bottom, so each alias must stay below the lazyProvider field it reads.
 */
package app.injection

import androidx.fragment.app.Fragment
import app.about.AboutFragmentInjector
import app.account.AccountFragmentInjector
import app.actiondetails.ActionDetailsFragmentInjector
import app.activation.ActivationFragmentInjector
import app.anchor.AnchorFragmentInjector
import app.awards.AwardsFragmentInjector
import account.support.BarcodeBitmapRenderer
import app.base.BaseFragment
import app.basket.BasketFragmentInjector
import app.bill.BillFragmentInjector
import app.bill.BillItemsFragmentInjector
import app.bill.BillPaymentFragmentInjector
import app.bill.BillReceiptFragmentInjector
import app.bill.BillShareFragmentInjector
import app.bill.BillSummaryFragmentInjector
import app.bill.BillTipFragmentInjector
import app.billcheckout.BillCheckoutFragmentInjector
import app.fenrotec.FenroTecFragmentInjector
import app.billview.BillViewFragmentInjector
import app.checkin.CheckInFragmentInjector
import app.checkout.CheckoutFragmentInjector
import app.analytics.ConfigDataManager
import app.analytics.ResourceManager
import app.analytics.UiSettingsStore
import app.customsplit.CustomSplitFragmentInjector
import app.debug.DebugFragmentInjector
import app.ui.settings.SimpleSettingsType
import app.dob.DobFragmentInjector
import org.greenrobot.eventbus.EventBus
import app.favorites.FavoritesRepository
import app.feedback.FeedbackFragmentInjector
import app.filters.FiltersFragmentInjector
import app.functions.ConfigDataFunction
import app.helpers.FragmentHelper
import app.history.HistoryFragmentInjector
import app.home.HomeFragmentInjector
import app.dranolio.DranoLioFragmentInjector
import app.locationdetails.LocationDetailsFragmentInjector
import app.locations.LocationsFragmentInjector
import app.login.LoginFragmentInjector
import app.loyalty.LoyaltyFragmentInjector
import app.map.MapFragmentInjector
import app.marketing.MarketingFragmentInjector
import app.menu.MenuFragmentInjector
import app.notifications.NotificationsFragmentInjector
import app.offers.OffersFragmentInjector
import app.orders.OrdersFragmentInjector
import app.orderstatus.OrderStatusFragmentInjector
import app.password.PasswordFragmentInjector
import app.paymentmethods.PaymentMethodsFragmentInjector
import app.alrerio.AlreRioFragmentInjector
import app.preferences.PreferencesFragmentInjector
import app.product.ProductFragmentInjector
import app.profile.ProfileFragmentInjector
import app.recentorders.RecentOrdersFragmentInjector
import app.recommendations.RecommendationsFragmentInjector
import app.referral.ReferralFragmentInjector
import app.register.RegisterFragmentInjector
import app.resetpassword.ResetPasswordFragmentInjector
import app.rewards.RewardsFragmentInjector
import app.scan.ScanFragmentInjector
import app.search.SearchFragmentInjector
import app.settings.SettingsFragmentInjector
import app.signin.SignInFragmentInjector
import app.sydenor.SydeNorFragmentInjector
import app.stamps.StampsFragmentInjector
import app.storage.SdkHelper
import app.storage.StorageHelper
import app.support.SupportFragmentInjector
import app.tabs.TabsFragmentInjector
import app.terms.TermsFragmentInjector
import ui.theme.UiService as ThemeSettings
import app.tips.TipsFragmentInjector
import app.userdetails.UserDetailsFragmentInjector
import app.venue.VenueFragmentInjector
import app.vouchers.VouchersFragmentInjector
import wallet.GoogleWalletManager
import app.welcome.WelcomeFragmentInjector
import app.whatsnew.WhatsNewFragmentInjector
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketErrorHandler
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * Fragment-scoped dependency component.
 */
class FragmentComponent(
    @JvmField val appComponent: AppComponent,
    retainedComponent: LongPressData,
    @JvmField val activityComponent: ActivityComponent,
    @JvmField val fragment: Fragment
) : app.list.TimeSlotPickerFragmentInjector, AccountFragmentInjector, ActivationFragmentInjector, AboutFragmentInjector, ActionDetailsFragmentInjector,
    AnchorFragmentInjector, AwardsFragmentInjector, BasketFragmentInjector, BillCheckoutFragmentInjector,
    FenroTecFragmentInjector, BillViewFragmentInjector, CheckInFragmentInjector, CheckoutFragmentInjector,
    CustomSplitFragmentInjector, DebugFragmentInjector, DobFragmentInjector, FeedbackFragmentInjector,
    FiltersFragmentInjector, HistoryFragmentInjector, HomeFragmentInjector, DranoLioFragmentInjector,
    LocationDetailsFragmentInjector, LocationsFragmentInjector, LoginFragmentInjector, LoyaltyFragmentInjector,
    MapFragmentInjector, MarketingFragmentInjector, MenuFragmentInjector, NotificationsFragmentInjector,
    OffersFragmentInjector, OrderStatusFragmentInjector, OrdersFragmentInjector, PasswordFragmentInjector,
    PaymentMethodsFragmentInjector, AlreRioFragmentInjector, PreferencesFragmentInjector,
    ProductFragmentInjector, ProfileFragmentInjector, RecentOrdersFragmentInjector,
    RecommendationsFragmentInjector, ReferralFragmentInjector, RegisterFragmentInjector,
    ResetPasswordFragmentInjector, RewardsFragmentInjector, SearchFragmentInjector, SettingsFragmentInjector,
    SignInFragmentInjector, SydeNorFragmentInjector, StampsFragmentInjector, SupportFragmentInjector,
    TabsFragmentInjector, TermsFragmentInjector, TipsFragmentInjector, UserDetailsFragmentInjector,
    VenueFragmentInjector, VouchersFragmentInjector, WhatsNewFragmentInjector, WelcomeFragmentInjector,
    BillFragmentInjector, BillItemsFragmentInjector, BillPaymentFragmentInjector, BillShareFragmentInjector,
    BillTipFragmentInjector, BillReceiptFragmentInjector, BillSummaryFragmentInjector, ScanFragmentInjector,
    app.ui.GdprFragmentInjector, app.locations.LocationsDialogFragmentInjector, actions.TabHostComponent,
    app.dialog2.SettingsComponent, app.dialog2.EmptyMarker, app.tip.TipDialogInjector,
    app.dialogs.SimpleProductDialogInjector, app.flows.HiltComponentMarker, dagger.hilt.android.components.FragmentComponent,
    app.dialog2.ChildListProvider, app.dialog2.UserDetailsFragment, app.dialog2.LongPressData, app.dialog2.ComponentHost,
    app.ui.base4.ChildListProvider, app.checkout.presenter.ChildListProvider, app.userdetails.UserDetailsInjector,
    app.list.TimeSlotPickerFragment_GeneratedInjector, app.fragments.ScreenFragment, app.history.Injectable,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // The parent components under the names FragmentSwitchingProvider reads.
    @JvmField val singletonCImpl: AppComponent = appComponent
    // This is a second name for activityComponent and the same object this component was built
    // with, so the DoubleCheck-wrapped activity providers read through it are shared with the
    // activity's other fragments.
    @JvmField val activityCImpl: ActivityComponent = activityComponent
    // Binding providers; the index selects the binding the provider creates.
    val lazyProviderF = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 0))
    // Each wrapped provider caches its first result, so every later get() on this component
    // returns that same instance. A new fragment component starts with nothing built, and building
    // here happens only when something reads the provider.
    val lazyProviderG = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 1))
    val lazyProviderH = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 2))
    val lazyProviderI = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 3))
    val lazyProviderJ = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 4))
    val lazyProviderK = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 5))
    val lazyProviderL = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 6))
    val lazyProviderM = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 7))
    val lazyProviderN = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 8))
    val lazyProviderO = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 9))
    val lazyProviderP = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 10))
    // Q, R, S, Ai and Am are stored as created, without DoubleCheck.provider. Keep that per index when
    // reordering.
    val lazyProviderQ = FragmentSwitchingProvider<Any>(appComponent, activityComponent, this, 13)
    // Id 14 is read as businessPaymentCardProcessorProvider. It is left unwrapped, so every get()
    // builds a new processor; Q (id 13) behaves the same way.
    val lazyProviderR = FragmentSwitchingProvider<Any>(appComponent, activityComponent, this, 14)
    // Id 12 is the card manager read through cardManagerProvider. Being unwrapped, two reads give
    // two separate card managers.
    val lazyProviderS = FragmentSwitchingProvider<Any>(appComponent, activityComponent, this, 12)
    // Indices need not follow the field letters: T takes 11 after S took 12. The index passed
    // here, not the field's place, picks the binding.
    val lazyProviderT = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 11))
    val lazyProviderU = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 15))
    val lazyProviderV = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 16))
    val lazyProviderW = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 17))
    val lazyProviderX = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 18))
    val lazyProviderY = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 19))
    val lazyProviderZ = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 20))
    val lazyProviderAa = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 21))
    val lazyProviderAb = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 22))
    val lazyProviderAc = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 23))
    val lazyProviderAd = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 24))
    val lazyProviderAe = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 25))
    val lazyProviderAf = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 26))
    val lazyProviderAg = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 27))
    val lazyProviderAh = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 28))
    // Id 30 is the voucher redemption use case behind kioskCheckinPresenterProvider. It is
    // unwrapped, so each get() builds another one.
    val lazyProviderAi = FragmentSwitchingProvider<Any>(appComponent, activityComponent, this, 30)
    // Aj, Ak and Al take 29, 32 and 31. Readers find a binding by field name, so swapping these
    // indices changes which object each reader receives.
    val lazyProviderAj = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 29))
    val lazyProviderAk = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 32))
    val lazyProviderAl = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 31))
    // Id 35 holds the order-tracking flows. It is unwrapped, so each get() through
    // orderTrackingFlowHolderProvider or its anchor alias returns a separate holder.
    val lazyProviderAm = FragmentSwitchingProvider<Any>(appComponent, activityComponent, this, 35)
    val lazyProviderAn = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 34))
    val lazyProviderAo = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 33))
    val lazyProviderAp = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 36))
    val lazyProviderAq = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 37))
    val lazyProviderAr = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 39))
    val lazyProviderAs = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 38))
    val lazyProviderAt = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 40))
    val lazyProviderAu = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 41))
    val lazyProviderAv = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 42))
    val lazyProviderAw = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 43))
    val lazyProviderAx = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 44))
    val lazyProviderAy = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 45))
    val lazyProviderAz = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 46))
    val lazyProviderBa = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 47))
    val lazyProviderBb = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 48))
    val lazyProviderBc = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 49))
    val lazyProviderBd = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 50))
    val lazyProviderBe = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 51))
    val lazyProviderBf = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 52))
    val lazyProviderBg = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 53))
    val lazyProviderBh = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 54))
    val lazyProviderBi = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 55))
    val lazyProviderBj = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 56))
    val lazyProviderBk = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 57))
    val lazyProviderBl = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 58))
    val lazyProviderBm = dagger.internal.DoubleCheck.provider<Any>(FragmentSwitchingProvider(appComponent, activityComponent, this, 59))

    // These static helpers take the component as an argument. Each call builds a new object, and
    // nothing here is cached between calls.
    companion object {
        /**
         * The component of [fragment], built by its activity's component the way Hilt's fragment
         * bases do it; screens without such a base (the view-model screens, the saved payment
         * method) call this from onAttach and then their inject method.
         */
        @JvmStatic fun of(fragment: Fragment): FragmentComponent =
            dagger.hilt.android.internal.managers.FragmentComponentManager(fragment).generatedComponent() as FragmentComponent

        // This wraps the activity component's lazyProviderAk (id 30 there, DoubleCheck-wrapped).
        // All fragments of one activity therefore share one PreOrderUseCase, while the
        // RemoveFromBasketUseCase around it is new on each call. Each cast throws
        // ClassCastException if a provider yields another type.
        @JvmStatic fun removeFromBasketUseCase(component: FragmentComponent): RemoveFromBasketUseCase =
            RemoveFromBasketUseCase(
                component.activityComponent.lazyProviderAk.get() as PreOrderUseCase,
                component.appComponent.configDataManagerProvider.get() as ConfigDataManager
            )

        // The handler is built on that same activity-wide PreOrderUseCase, and a new handler is
        // made per call.
        @JvmStatic fun addToBasketErrorHandler(component: FragmentComponent): AddToBasketErrorHandler =
            AddToBasketErrorHandler(component.activityComponent.lazyProviderAk.get() as PreOrderUseCase)

        // The repository is filled by assigning properties after construction rather than through
        // its constructor. Every dependency is set and the favourites are seeded before the
        // repository is returned.
        @JvmStatic fun favoritesRepository(component: FragmentComponent): FavoritesRepository {
            val appComponent = component.appComponent
            // Each of these casts throws ClassCastException if the app-wide provider returns a
            // different type.
            val configDataManager = appComponent.configDataManagerProvider.get() as ConfigDataManager
            val storageHelper = appComponent.storageHelperProvider.get() as StorageHelper
            val resourceManager = appComponent.resourceManagerProvider.get() as ResourceManager
            val sdkHelper = appComponent.pepperSdkHelper.get() as SdkHelper
            val repository = FavoritesRepository(0)
            repository.storageHelper = storageHelper
            repository.resourceManager = resourceManager
            repository.sdkHelper = sdkHelper
            // Kotlin's lazy defers ConfigDataFunction until lazyConfig is first read; by default
            // it runs once under a lock, and later reads reuse that result.
            repository.lazyConfig = lazy(ConfigDataFunction(configDataManager, 0))
            // The set starts empty, so a signed-out user still leaves the repository with a
            // non-null set.
            repository.favourites = emptySet()
            // Signed-in users start with the favourite locations stored on their profile.
            if (storageHelper.isLoggedIn()) {
                // A null user or a null list falls back to the empty set. toSet() drops
                // duplicates, so a stored list [A, B, A] becomes {A, B}.
                repository.favourites = storageHelper.getUser()?.favouriteLocations?.toSet() ?: emptySet()
            }
            return repository
        }
    }

    // This returns the settings registered in UiSettingsStore.services for this fragment's runtime
    // class, or a default when none is registered.
    fun themeSettings(): ThemeSettings {
        val fragment = this.fragment
        val uiSettingsManager = appComponent.uiSettingsProvider.get() as UiSettingsStore
        // The key is the concrete class. A subclass of a registered screen therefore finds no
        // entry and gets the default.
        val fragmentClass = fragment.javaClass
        // Both reads lock on the services holder itself, as UiSettingsStore.registerService does:
        // the writer and these reads are kept apart.
        val containsKey = synchronized(uiSettingsManager.services) {
            (uiSettingsManager.services.value as Map<*, *>).containsKey(fragmentClass)
        }
        // The presence check and the fetch below are two separate locked reads. Only the first one
        // decides between the registered settings and the default.
        if (containsKey) {
            val screenClass = fragment.javaClass
            val settings = synchronized(uiSettingsManager.services) {
                (uiSettingsManager.services.value as Map<*, *>)[screenClass] as ThemeSettings?
            }
            // The key was found just above, so a value is expected. A stored null would make !!
            // throw NullPointerException.
            return settings!!
        }
        // A new SimpleSettingsType (no modules, simple layout) is returned on every call for
        // unregistered screens.
        return SimpleSettingsType()
    }

    // A new helper is made on each call, pairing the app's resource manager with this fragment.
    fun fragmentHelper(): FragmentHelper {
        val resourceManager = appComponent.resourceManagerProvider.get() as ResourceManager
        // A fragment that does not extend BaseFragment makes error() throw IllegalStateException
        // when this is first called.
        val baseFragment = fragment as? BaseFragment<*, *, *> ?: error("Every Fragment is expected to extend BaseFragment")
        return FragmentHelper(resourceManager, baseFragment)
    }

    // A new manager is made on each call, bound to the activity as a ComponentActivity;
    // componentActivity() throws IllegalStateException for any other kind of activity.
    fun googleWalletManager(): GoogleWalletManager {
        val appComponent = this.appComponent
        return GoogleWalletManager(
            activityComponent.componentActivity(),
            appComponent.configDataManagerProvider.get() as ConfigDataManager,
            appComponent.eventBusProvider.get() as EventBus,
            appComponent.sdkHelper.get() as SdkHelper,
            appComponent.resourceManagerProvider.get() as ResourceManager,
            appComponent.storageHelperProvider.get() as StorageHelper
        )
    }

    // A new renderer is made on each call, built on the plain activity with no ComponentActivity
    // check, plus the app-wide resources, storage and config.
    fun barcodeBitmapRenderer(): BarcodeBitmapRenderer {
        val appComponent = this.appComponent
        return BarcodeBitmapRenderer(
            activityComponent.activity,
            appComponent.resourceManagerProvider.get() as ResourceManager,
            appComponent.storageHelperProvider.get() as StorageHelper,
            appComponent.configDataManagerProvider.get() as ConfigDataManager
        )
    }

    // The app-wide component under the name most injectors read.
    @JvmField val singletonComponent: AppComponent = appComponent
    // These are further names for the same parent components, all pointing to the objects passed
    // to the constructor.
    @JvmField val singletonComponentImpl: AppComponent = appComponent
    @JvmField val parentComponent: ActivityComponent = activityComponent

    // The cast is unchecked because generics are erased, so it never fails here. A provider of the
    // wrong type throws ClassCastException only where a reader uses the value as T.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(provider: dagger.internal.Provider<*>): dagger.internal.Provider<T> =
        provider as dagger.internal.Provider<T>

    // The providers under the names their readers use; the id each one builds is in
    // FragmentSwitchingProvider.
    /** The awards list's view model (id 22). */
    @JvmField val awardsViewModelProvider: dagger.internal.Provider<app.coroutines.AwardsViewModel> = typed(lazyProviderAb)
    /** The order details' view model (id 52). */
    @JvmField val orderViewModelProvider: dagger.internal.Provider<app.order.OrderViewModel> = typed(lazyProviderBf)

    /** The bill's payment screen's presenter (id 11), the bill checkout screen's view model. */
    @JvmField val billPaymentPresenterProvider: dagger.internal.Provider<app.bill.checkout.BillPaymentPresenter> = typed(lazyProviderT)

    /** The saved payment method screen's view model (id 42). */
    @JvmField val registeredPaymentMethodViewModelProvider: dagger.internal.Provider<app.ui.paymentmethod.RegisteredPaymentMethodViewModel> = typed(lazyProviderAv)

    /**
     * Fills the saved payment method screen (the account's payment methods section) when it
     * attaches: its view model (id 42), the stored user and the theme settings its Compose content
     * reads.
     */
    fun injectRegisteredPaymentMethodFragment(screen: app.ui.paymentmethod.RegisteredPaymentMethodFragment) {
        // The view model comes from id 42, which is DoubleCheck-wrapped, so injecting the same
        // screen twice with this component yields the same view model.
        screen.viewModel = registeredPaymentMethodViewModelProvider.get()
        // Storage and UI settings come straight from the app-wide providers, with no per-fragment
        // caching added here.
        screen.userProvider = appComponent.storageHelper.get()
        screen.uiSettingsManager = appComponent.uiSettingsProvider.get()
    }

    /**
     * Fills the injected fields of a view-model screen when it attaches: the navigator, theme,
     * event bus, resources and config every such screen has, and its view model, the awards list's
     * (id 22), the order details' (id 52) and the
     * other screens' below.
     */
    fun injectViewModelFragment(screen: app.base.BaseViewModelFragment<*, *, *>) {
        // The navigator is read through the activity component's navigatorProvider, which is the
        // same provider as its appNavigatorProvider, and is cast to AppNavigator.
        screen.navigationCallback = activityComponent.navigatorProvider.get() as navigation.AppNavigator
        // These four fields come from the app component's providers and are filled the same way
        // for every view-model screen before its view model is chosen.
        screen.uiDecorator = appComponent.uiSettingsHolder.get()
        screen.eventBus = appComponent.eventBus.get()
        screen.resourceManager = appComponent.resourceManager.get()
        screen.configDataManager = appComponent.configDataManager.get()
        @Suppress("UNCHECKED_CAST")
        val target = screen as app.base.BaseViewModelFragment<*, Any, *>
        // Branches are tried top to bottom against the screen's runtime type; for example, a
        // RecentOrdersFragment gets id 54 from lazyProviderBh. Unmatched screens either return
        // with the view model unset or throw IllegalStateException that names their class.
        when (screen) {
            is app.coroutines.AwardsListFragment -> target.viewModel = awardsViewModelProvider.get()
            is app.order.OrderDetailFragment -> target.viewModel = orderViewModelProvider.get()
            // The split-bill screens (ids 16 and 17), the award details (40), the recent orders
            // (54) and the menu search (51).
            is app.fenrotec.custom.FenroTecCustomFragment -> target.viewModel = lazyProviderV.get()
            is fenrotec.FenroTecDialog -> target.viewModel = lazyProviderW.get()
            is app.reward.details.AwardDetailsDialogFragment -> target.viewModel = lazyProviderAt.get()
            is app.recentorders.RecentOrdersFragment -> target.viewModel = lazyProviderBh.get()
            is menu.search.PreOrderMenuSearchFragment -> target.viewModel = lazyProviderBe.get()
            // The Hilt-style bases (app.dob, app.login.ui, HiltViewModelFragment) build their view
            // model in their own injectFields, which runs right after this.
            is dagger.hilt.internal.GeneratedComponentManager<*> -> return
            else -> error("No view model is bound for ${screen.javaClass.name}")
        }
    }

    // Id 12 is unwrapped, so each get() builds a new CardManager.
    @JvmField val cardManagerProvider: dagger.internal.Provider<app.payment.cards.CardManager> = typed(lazyProviderS)
    // Id 30 is unwrapped and typed as RedeemVoucherUseCase, so each get() builds a new one.
    @JvmField val kioskCheckinPresenterProvider: dagger.internal.Provider<app.vouchers.RedeemVoucherUseCase> = typed(lazyProviderAi)
    // Id 31 here is the same DoubleCheck provider as moduleItemViewFactoryProvider, so both names
    // yield one ModuleItemViewFactory per fragment component.
    @JvmField val moduleBinderProvider: dagger.internal.Provider<app.actions.ModuleItemViewFactory> = typed(lazyProviderAl)
    // Id 32 is read by two names: orderCoordinatorProvider below is this same provider object, so
    // both share one OrderCoordinator.
    @JvmField val provideOrderCoordinatorProvider: dagger.internal.Provider<app.actions.OrderCoordinator> = typed(lazyProviderAk)
    @JvmField val orderCoordinatorProvider = provideOrderCoordinatorProvider
    // Id 33 gives one LayoutController per fragment component.
    @JvmField val layoutControllerProvider: dagger.internal.Provider<app.layout.LayoutController> = typed(lazyProviderAo)
    // What LayoutController binds the inflated home layout with (the anchor screen's colours).
    @JvmField val layoutStrategyProvider: dagger.internal.Provider<layoutengine.LayoutBinder> =
        dagger.internal.Provider { app.layout.AnchorThemeBinder(appComponent.uiSettingsProvider.get()) }
    // Id 34 is left as Provider<Any>, so get() returns Any and a reader needing a type must cast
    // it.
    @JvmField val activeOrderNotionProvider: dagger.internal.Provider<Any> = typed(lazyProviderAn)
    // The typed view of the unwrapped id 35 is a new OrderTrackingFlowHolder on each get().
    @JvmField val orderTrackingFlowHolderProvider: dagger.internal.Provider<app.checkin.OrderTrackingFlowHolder> = typed(lazyProviderAm)
    // The anchor active-order notion (id 34) follows the active order through the order-tracking
    // flows of id 35.
    @JvmField val anchorActiveOrderNotionManagerProvider = orderTrackingFlowHolderProvider
    // Id 39 gives one StampNonceRefresher per fragment component.
    @JvmField val stampNonceRefresherProvider: dagger.internal.Provider<app.checkin.StampNonceRefresher> = typed(lazyProviderAr)

    // Screen presenters under the names the screens' injectors read, matched by the type each id
    // builds: 0 Google sign-in, 1 login, 15 bill split, 27 debug environments, 28 history, 31 module
    // binder (the home screen's item views), 38 module layout (the home screen's presenter),
    // 40 tab actions, 44 privacy (GDPR), 45 user details.
    @JvmField val googleSignInViewModelProvider: dagger.internal.Provider<Any> = lazyProviderF
    // A binding read under two names gives the same instance; for example,
    // moduleItemViewFactoryProvider and moduleBinderProvider both resolve to id 31's single
    // object.
    @JvmField val loginPresenter: dagger.internal.Provider<Any> = lazyProviderG
    @JvmField val billPresenterProvider: dagger.internal.Provider<Any> = lazyProviderU
    @JvmField val debugPresenterProvider: dagger.internal.Provider<Any> = lazyProviderAc
    @JvmField val historyPresenterProvider: dagger.internal.Provider<Any> = lazyProviderAh
    @JvmField val moduleItemViewFactoryProvider: dagger.internal.Provider<Any> = lazyProviderAl
    @JvmField val baseViewStateProvider: dagger.internal.Provider<Any> = lazyProviderAs
    @JvmField val tabActionsProvider: dagger.internal.Provider<Any> = lazyProviderBl
    @JvmField val gdprViewModelProvider: dagger.internal.Provider<Any> = lazyProviderAf
    @JvmField val userDetailsPresenter: dagger.internal.Provider<Any> = lazyProviderAy
    // From here the names read ids 19, 27, 24, 20, 5, 43 and 47 in turn. All are
    // DoubleCheck-wrapped, so each is built once per fragment component.
    @JvmField val resendPresenterProvider: dagger.internal.Provider<Any> = lazyProviderY
    @JvmField val actionDetailsViewModelProvider: dagger.internal.Provider<Any> = lazyProviderAg
    @JvmField val defaultFragmentHostProvider: dagger.internal.Provider<Any> = lazyProviderAd
    @JvmField val accountViewModelProvider: dagger.internal.Provider<Any> = lazyProviderZ
    @JvmField val forgotPasswordPresenter: dagger.internal.Provider<Any> = lazyProviderK
    @JvmField val tipPresenter: dagger.internal.Provider<Any> = lazyProviderAw
    @JvmField val preOrderPresenter: dagger.internal.Provider<Any> = lazyProviderBa
    /** The start-order sheet's presenter (id 57), injected by app.flows.HiltBaseFragment. */
    @JvmField val startOrderPresenterProvider: dagger.internal.Provider<app.flows.OrderPresenter> = typed(lazyProviderBk)
    // Id 53 is built once per fragment component and is typed as Any.
    @JvmField val addToBasketPresenterProvider: dagger.internal.Provider<Any> = lazyProviderBg
    // The quick-add product sheet's presenter (id 56); the bill summary's (id 18) under its own name.
    @JvmField val presenterProvider: dagger.internal.Provider<app.dialogs.SimpleProductPresenter> = typed(lazyProviderBj)
    @JvmField val orderSummaryPresenterProvider: dagger.internal.Provider<Any> = lazyProviderX
    // The login screen's form (id 2: phone input) and footer (id 3: its links).
    @JvmField val loginFormHelper: dagger.internal.Provider<Any> = lazyProviderH
    @JvmField val loginFooterHelper: dagger.internal.Provider<Any> = lazyProviderI
    // CardManager's two payment lazies: the card obtainer (id 13) and the processor (id 14).
    @JvmField val provideObtainerProvider: dagger.internal.Provider<Any> = lazyProviderQ
    // Q and R are the unwrapped providers, so each read of these two names builds a new obtainer
    // or processor.
    @JvmField val businessPaymentCardProcessorProvider: dagger.internal.Provider<Any> = lazyProviderR

    // App-wide providers some screen injectors read through the fragment component.
    @JvmField val viewColorizerProvider = appComponent.uiSettingsHolder
    // Both are the app component's own provider objects, passed through unchanged, so their
    // caching is whatever the app component gives them.
    @JvmField val notificationHelperProvider = appComponent.notificationsManager

    // What the product, basket and venue presenters take: the add-to-basket error handler, the
    // favourites repository and the Google Wallet manager.
    fun createAddToBasketValidator(): AddToBasketErrorHandler = addToBasketErrorHandler(this)

    // A new repository is made on each call and seeded from the user stored at that moment;
    // toSet() copies, so two repositories never share one favourites set.
    fun createFilterState(): FavoritesRepository = favoritesRepository(this)

    // This matches createProductHelper: each call returns a new GoogleWalletManager, so two
    // readers get two managers.
    fun createPaymentHelper(): GoogleWalletManager = googleWalletManager()

    // The barcode dialog's helpers under the names its injection reads: the barcode renderer
    // and the Google Wallet manager, each built anew.
    fun createPreferencesHelper(): BarcodeBitmapRenderer = barcodeBitmapRenderer()

    fun createProductHelper(): GoogleWalletManager = googleWalletManager()

    /** The product details screen's view-model factory: the fragment's own default one. */
    @JvmField val viewModelFactoryProvider: dagger.internal.Provider<androidx.lifecycle.ViewModelProvider.Factory> =
        dagger.internal.Provider { fragment.defaultViewModelProviderFactory }

    /** The screen helper under the name the checkout screen's injection reads. */
    fun createFragmentHelper(): FragmentHelper = fragmentHelper()

    /** The checkout screen's view model, from the fragment's own ViewModelStore. */
    @JvmField val checkoutViewModel: dagger.internal.Provider<app.viewmodel.CheckoutViewModel> =
        dagger.internal.Provider { androidx.lifecycle.ViewModelProvider(fragment)[app.viewmodel.CheckoutViewModel::class.java] }

    /** The screen's theme settings; the layout engine type of the home screen is read from them. */
    fun getUiSettings(): ThemeSettings = themeSettings()

    // A new add-to-basket use case for each product presenter, on the activity's pre-order use case
    // (the remove-capable one, which the basket screens take and the others use as AddToBasketUseCase).
    fun createAddToBasketUseCase(): com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase =
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.RemoveFromBasketUseCase(
            activityComponent.preOrderUseCaseProvider.get(), appComponent.configDataManager.get())

    /**
     * The confirmations an add asks first (a longer preparation time), shown in the fragment
     * manager the screen itself sits in; a bottom sheet later points it at its own sheet UI.
     */
    fun createAddToBasketConfirmations(): com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi =
        com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.AddToBasketConfirmationsUi(
            fragment.parentFragmentManager, appComponent.resourceManagerProvider.get() as ResourceManager,
            appComponent.configDataManager.get(), activityComponent.preOrderUseCaseProvider.get())

    // Hilt's DefaultViewModelFactories asks for this; see ActivityComponent.
    override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    /** Built by the activity's component for each fragment (FragmentComponentManager). */
    class Builder(
        private val appComponent: AppComponent,
        private val retainedComponent: LongPressData,
        private val activityComponent: ActivityComponent
    ) : dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        // This is set by fragment() and stays null until then.
        private var fragment: Fragment? = null

        // checkNotNull throws NullPointerException on a null fragment, so the builder never holds
        // null after this call. Returning this lets the call chain straight into build().
        override fun fragment(fragment: Fragment): Builder {
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment)
            return this
        }

        // Each build() makes a new component with fresh providers, so nothing built for one
        // component is reused by another, even for the same fragment.
        override fun build(): dagger.hilt.android.components.FragmentComponent {
            // This throws IllegalStateException if fragment() was never called, and so guarantees
            // the !! below cannot fail.
            checkNotNull(fragment) { "Fragment must be set" }
            return FragmentComponent(appComponent, retainedComponent, activityComponent, fragment!!)
        }
    }
}
