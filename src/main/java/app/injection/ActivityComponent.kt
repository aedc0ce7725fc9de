package app.injection

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.base.BaseActivity
import app.credential.CredentialActivityInjector
import app.crop.CropActivityInjector
import app.dialog.DialogActivityInjector
import app.dragdrop.DragDropActivityInjector
import app.intent.IntentActivityInjector
import app.onboarding.OnboardingActivityInjector
import app.payment.PaymentActivityInjector
import app.pdf.PdfActivityInjector
import app.providers.ActivityProviders
import app.signup.SignupActivityInjector
import app.tip.TipActivityInjector
import app.webview.WebViewActivityInjector

/**
 * Activity-scoped dependency component.
 */
class ActivityComponent(
    val appComponent: AppComponent,
    val retainedComponent: LongPressData,
    val activity: Activity
) : CropActivityInjector, CredentialActivityInjector, DialogActivityInjector, DragDropActivityInjector,
    IntentActivityInjector, OnboardingActivityInjector, PaymentActivityInjector, PdfActivityInjector,
    app.init.BootComponent, app.home.HomeComponent, app.welcome.WelcomeComponent, app.pdf.viewer.PdfComponent,
    app.bill.mapping.MappingComponent, app.crop.CropComponent, app.credential.CredentialComponent,
    app.browser.BrowserComponent, app.bill.ui.BillComponent, app.auth.model.AuthComponent, app.signup.state.SignUpComponent,
    SignupActivityInjector, TipActivityInjector, WebViewActivityInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {

    /**
     * Each accessor casts the held activity and throws IllegalStateException through error() when
     * it lacks the required superclass. The failure surfaces when a binding first asks for the
     * activity, not when this component is built.
     */
    companion object {
        @JvmStatic fun baseActivity(component: ActivityComponent): BaseActivity<*> =
            component.activity as? BaseActivity<*> ?: error("Every Activity is expected to extend BaseActivity")

        @JvmStatic fun appCompatActivity(component: ActivityComponent): AppCompatActivity =
            component.activity as? AppCompatActivity ?: error("Every Activity is expected to extend AppCompatActivity")

        // The names the switching providers call.
        @JvmStatic fun requireBaseActivity(component: ActivityComponent): BaseActivity<*> = baseActivity(component)

        @JvmStatic fun requireAppCompatActivity(component: ActivityComponent): AppCompatActivity = appCompatActivity(component)
    }

    fun requireComponentActivity(): ComponentActivity = componentActivity()

    /** The app's image loader (set up by ImageLoaderInitializer), as the venue list takes it. */
    @JvmField val imageLoaderProvider: dagger.internal.Provider<coil3.ImageLoader> =
        dagger.internal.Provider { coil3.SingletonImageLoader.get(activity) }

    /** The activity, held for the screens that change its window (the barcode's brightness); one per activity. */
    @JvmField val activityHolderProvider: dagger.internal.Provider<app.checkin.ActivityHolder> =
        dagger.internal.DoubleCheck.provider<app.checkin.ActivityHolder>(dagger.internal.Provider { app.checkin.ActivityHolder(activity) })

    /**
     * The screen the activity shows in its fragment container when a binding is first read: the
     * Google Pay manager hangs its wallet client and event-bus registration on that fragment's
     * lifecycle (it is read lazily, from the checkout screen that pays).
     */
    fun requireHostFragment(): androidx.fragment.app.Fragment {
        val host = fragmentHostProvider.get()
        return host.fragmentManager.findFragmentById(host.containerId)
            ?: error("The activity shows no fragment to host Google Pay")
    }

    fun componentActivity(): ComponentActivity =
        activity as? ComponentActivity ?: error("Every Activity is expected to extend ComponentActivity")

    val self: ActivityComponent = this

    // Binding providers; the index selects the binding the provider creates.
    val lazyProviderH = ActivityProviders.create(appComponent, this, 0)
    /**
     * Declaration order differs from index order, and each index from 0 to 44 is used exactly
     * once. A new binding needs an index that is still free. Properties initialise top to bottom
     * while this constructor is still running, and `this` is already handed to each provider.
     * Anything declared further down is still null at that point.
     */
    val lazyProviderI = ActivityProviders.create(appComponent, this, 1)
    val lazyProviderJ = ActivityProviders.create(appComponent, this, 4)
    val lazyProviderK = ActivityProviders.create(appComponent, this, 5)
    val lazyProviderL = ActivityProviders.create(appComponent, this, 3)
    val lazyProviderM = ActivityProviders.create(appComponent, this, 6)
    val lazyProviderN = ActivityProviders.create(appComponent, this, 8)
    val lazyProviderO = ActivityProviders.create(appComponent, this, 7)
    val lazyProviderP = ActivityProviders.create(appComponent, this, 2)
    val lazyProviderQ = ActivityProviders.create(appComponent, this, 9)
    /**
     * Only some providers go through DoubleCheck.provider; the others are stored exactly as created. When
     * moving or adding a line, keep that choice with its index.
     */
    val lazyProviderR = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 10))
    val lazyProviderS = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 11))
    val lazyProviderT = ActivityProviders.create(appComponent, this, 14)
    val lazyProviderU = SwitchingProvider(appComponent, this, 15)
    val lazyProviderV = ActivityProviders.create(appComponent, this, 16)
    val lazyProviderW = ActivityProviders.create(appComponent, this, 13)
    val lazyProviderX = ActivityProviders.create(appComponent, this, 17)
    val lazyProviderY = ActivityProviders.create(appComponent, this, 18)
    val lazyProviderZ = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 12))
    val lazyProviderAa = ActivityProviders.create(appComponent, this, 22)
    val lazyProviderAb = ActivityProviders.create(appComponent, this, 23)
    val lazyProviderAc = ActivityProviders.create(appComponent, this, 21)
    val lazyProviderAd = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 24))
    val lazyProviderAe = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 25))
    val lazyProviderAf = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 26))
    val lazyProviderAg = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 20))
    val lazyProviderAh = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 19))
    val lazyProviderAi = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 27))
    val lazyProviderAj = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 28))
    val lazyProviderAk = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 30))
    val lazyProviderAl = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 29))
    val lazyProviderAm = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 31))
    val lazyProviderAn = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 32))
    val lazyProviderAo = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 33))
    val lazyProviderAp = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 34))
    val lazyProviderAq = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 35))
    val lazyProviderAr = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 38))
    val lazyProviderAs = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 37))
    val lazyProviderAt = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 36))
    val lazyProviderAu = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 40))
    val lazyProviderAv = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 39))
    val lazyProviderAw = dagger.internal.DoubleCheck.provider<Any>(SwitchingProvider(appComponent, this, 41))
    val lazyProviderAx = ActivityProviders.create(appComponent, this, 42)
    val lazyProviderAy = ActivityProviders.create(appComponent, this, 43)
    val lazyProviderAz = ActivityProviders.create(appComponent, this, 44)

    @Suppress("UNCHECKED_CAST")
    private fun <T> typed(provider: dagger.internal.Provider<*>): dagger.internal.Provider<T> =
        provider as dagger.internal.Provider<T>

    // The app-wide component under the name the injectors read.
    @JvmField val singletonComponent: AppComponent = appComponent

    // The providers under the names their readers use; the id each one builds is in
    // SwitchingProvider.
    @JvmField val fragmentHostProvider: dagger.internal.Provider<navigation.FragmentHost> = typed(lazyProviderH)
    @JvmField val appNavigatorProvider: dagger.internal.Provider<navigation.AppNavigator> = typed(lazyProviderI)
    @JvmField val navigatorProvider = appNavigatorProvider
    @JvmField val navigator = appNavigatorProvider
    @JvmField val appNavigator = appNavigatorProvider
    @JvmField val navigationCallbackProvider = appNavigatorProvider
    // The terms text links open through this activity's navigator, so each activity gets its own.
    @JvmField val termsLinkifierProvider: dagger.internal.Provider<app.checkin.TermsLinkifier> =
        dagger.internal.Provider { app.checkin.TermsLinkifier(appNavigatorProvider.get(), appComponent.resourceManager.get()) }
    @JvmField val tipManagerProvider = appComponent.tipManagerProvider
    // Dialogs themed with the tenant's colours, built on this activity's context: id 5, one per
    // activity.
    @JvmField val provideDialogFactoryProvider: dagger.internal.Provider<app.analytics.DialogFactory> = typed(lazyProviderK)
    @JvmField val supportUtilsProvider = appComponent.supportUtilsProvider
    @JvmField val sessionRestarterProvider: dagger.internal.Provider<app.checkin.SessionRestarter> = typed(lazyProviderP)
    @JvmField val avatarManagerProvider: dagger.internal.Provider<app.checkin.AvatarManager> = typed(lazyProviderL)
    @JvmField val alertPresenterProvider: dagger.internal.Provider<app.checkin.PermissionRequester> = typed(lazyProviderJ)
    // The activity's permissions manager (id 4) under the names its readers use.
    @JvmField val permissionsManagerProvider = alertPresenterProvider
    @JvmField val activityStylerProvider: dagger.internal.Provider<app.analytics.DialogFactory> = typed(lazyProviderK)
    @JvmField val launchCheckerProvider: dagger.internal.Provider<app.checkin.DeviceIdProvider> = typed(lazyProviderM)
    @JvmField val screenOpenerProvider: dagger.internal.Provider<app.checkin.AuthManager> = typed(lazyProviderO)
    @JvmField val screenRouterProvider: dagger.internal.Provider<app.checkin.GoogleSignInConfig> = typed(lazyProviderN)
    // Id 9 relays the retry events of the bus to the activity.
    @JvmField val retryEventHandlerProvider: dagger.internal.Provider<app.checkin.RetryEventHandler> = typed(lazyProviderQ)
    @JvmField val signUpSessionManagerProvider: dagger.internal.Provider<com.elnono.tenants.tenantname.managers.SignUpSessionManager> = typed(lazyProviderW)
    @JvmField val provideSignUpSessionManagerProvider = signUpSessionManagerProvider
    @JvmField val loginTypeCheckerProvider: dagger.internal.Provider<account.support.LoginTypeChecker> = typed(lazyProviderT)
    @JvmField val signUpValidationManagerProvider: dagger.internal.Provider<com.elnono.tenants.tenantname.managers.SignUpValidationManager> = typed(lazyProviderU)
    @JvmField val inputHelperProvider: dagger.internal.Provider<core.InputHelper> = typed(lazyProviderV)
    @JvmField val toastHelperProvider: dagger.internal.Provider<app.checkin.BanManager> = typed(lazyProviderX)
    @JvmField val appForegroundStateProvider: dagger.internal.Provider<app.checkin.RegistrationProgress> = typed(lazyProviderY)
    @JvmField val billCheckoutViewModelProvider: dagger.internal.Provider<com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel> = typed(lazyProviderAg)
    @JvmField val gatewayChooserProvider: dagger.internal.Provider<app.gpay.GooglePayManager> = typed(lazyProviderAc)
    @JvmField val primaryGatewayProvider: dagger.internal.Provider<primarygateway.PrimaryGateway> = typed(lazyProviderAa)
    @JvmField val secondaryGatewayProvider: dagger.internal.Provider<secondarygateway.SecondaryGateway> = typed(lazyProviderAb)
    @JvmField val paymentGatewayProvider: dagger.internal.Provider<paymentgateway.PaymentGateway> = typed(lazyProviderAd)
    @JvmField val orderPreferencesProvider: dagger.internal.Provider<app.checkin.TipManager> = typed(lazyProviderAe)
    @JvmField val storedDataReaderProvider: dagger.internal.Provider<app.checkin.GiftCardHistory> = typed(lazyProviderAf)
    @JvmField val fcmTokenSyncerProvider: dagger.internal.Provider<app.home.FcmTokenSyncer> = typed(lazyProviderAj)
    @JvmField val preOrderUseCaseProvider: dagger.internal.Provider<com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase> = typed(lazyProviderAk)
    @JvmField val preorderUseCaseProvider = preOrderUseCaseProvider
    @JvmField val mainUseCase = preOrderUseCaseProvider
    // Id 31 is the boot presenter.
    @JvmField val bootPresenterProvider: dagger.internal.Provider<app.init.SessionInitializer> = typed(lazyProviderAm)
    @JvmField val checkoutCardHelperProvider: dagger.internal.Provider<app.checkout.CheckoutCardHelper> = typed(lazyProviderAp)
    @JvmField val checkoutCardHelper = checkoutCardHelperProvider
    @JvmField val locationDialogsProvider: dagger.internal.Provider<app.checkin.LocationProvider> = typed(lazyProviderAs)
    @JvmField val locationPermissionCheckerProvider: dagger.internal.Provider<app.checkin.LastLocationSource> = typed(lazyProviderAr)
    @JvmField val venueSelectorProvider: dagger.internal.Provider<app.checkin.CheckInManager> = typed(lazyProviderAu)
    @JvmField val checkInSessionControllerProvider: dagger.internal.Provider<app.checkin.CheckInSessionController> = typed(lazyProviderAw)
    @JvmField val loginTypeChecker = loginTypeCheckerProvider

    // App-wide storage read through the activity component; id 4 asks for runtime permissions.
    @JvmField val appPreferencesProvider = appComponent.storageHelper
    @JvmField val permissionRequesterProvider = alertPresenterProvider

    // The presenters ActivityInjector reads per activity type, by the id each case needs:
    // 10 sign-in state, 11 reset-password state, 12 sign-up, 19 bill screen, 29 pre-order,
    // 32 Welcome.
    @JvmField val authPresenterProvider: dagger.internal.Provider<Any> = lazyProviderR
    @JvmField val credentialPresenterProvider: dagger.internal.Provider<Any> = lazyProviderS
    @JvmField val baseViewModelProvider: dagger.internal.Provider<Any> = lazyProviderZ
    @JvmField val orderCallbacksProvider: dagger.internal.Provider<Any> = lazyProviderAh
    @JvmField val parentPresenterProvider: dagger.internal.Provider<Any> = lazyProviderAl
    @JvmField val welcomePresenterProvider: dagger.internal.Provider<Any> = lazyProviderAn
    @JvmField val provideBaseViewModelProvider: dagger.internal.Provider<app.signup.state.SignUpViewModel> = typed(lazyProviderZ)
    // Names the fragment switching provider reads: id 40 checks in, id 39 resolves the checked-in
    // venue for the nearby list.
    @JvmField val checkInManagerProvider = venueSelectorProvider
    // Id 35 asks for the in-app review, id 36 keeps the location permission and updates.
    @JvmField val orderStatusManagerProvider: dagger.internal.Provider<app.checkin.ReviewManager> = typed(lazyProviderAq)
    @JvmField val venueManagerProvider: dagger.internal.Provider<app.checkin.LocationPermissionController> = typed(lazyProviderAt)
    // The user details screen logs out through the session restarter (id 2).
    @JvmField val userDetailsDomainReducerProvider = sessionRestarterProvider
    @JvmField val nearbyVenueManagerProvider: dagger.internal.Provider<app.checkin.CheckInLocationResolver> = typed(lazyProviderAv)

    // The activity-scoped objects under the names FragmentSwitchingProvider reads, by the type each
    // screen presenter takes: 7 the credentials API, 10 the sign-in state, 11 the reset-password
    // state, 14 login type checks, 15 sign-up validation, 17 ban checks, 20 the bill, 21 Google
    // Pay, 25 tips, 26 gift-card history, 29 the pre-order parent presenter, 34 checkout cards,
    // 42 location intents, 44 the order-item extraction of the pre-order screens.
    @JvmField val tabsManagerProvider = screenOpenerProvider
    @JvmField val loginFlowProvider: dagger.internal.Provider<app.auth.model.AuthPresenter> = typed(lazyProviderR)
    @JvmField val credentialManagerProvider: dagger.internal.Provider<app.credential.CredentialPresenter> = typed(lazyProviderS)
    @JvmField val eventTrackerProvider = loginTypeCheckerProvider
    @JvmField val signUpManagerProvider = signUpValidationManagerProvider
    @JvmField val checkoutManagerProvider = toastHelperProvider
    @JvmField val billModelProvider = billCheckoutViewModelProvider
    @JvmField val orderManagerProvider = gatewayChooserProvider
    @JvmField val paymentManagerProvider = orderPreferencesProvider
    @JvmField val menuManagerProvider = storedDataReaderProvider
    @JvmField val preorderStateProvider: dagger.internal.Provider<app.bill.mapping.PreOrderOC2Presenter> = typed(lazyProviderAl)
    @JvmField val paymentFlowProvider = checkoutCardHelperProvider
    @JvmField val locationTrackerProvider: dagger.internal.Provider<account.support.LocationIntentLauncher> = typed(lazyProviderAx)
    @JvmField val productDetailsManagerProvider: dagger.internal.Provider<app.action.RecommendationUseCase> = typed(lazyProviderAz)
    @JvmField val orderCallbacksTypedProvider: dagger.internal.Provider<app.bill.ui.OrderCallbacks> = typed(lazyProviderAh)

    // The bill activity's own fields (ActivityInjector case 10): its dialog factory (id 5) and its
    // back-stack watcher, one per activity, built on the bill activity itself.
    @JvmField val dialogFactoryProvider = activityStylerProvider
    @JvmField val fragmentBackStackWatcherProvider: dagger.internal.Provider<app.bill.ui.FragmentBackStackWatcher> =
        dagger.internal.DoubleCheck.provider<app.bill.ui.FragmentBackStackWatcher>(dagger.internal.Provider { app.bill.ui.FragmentBackStackWatcher(requireBaseActivity(this)) })

    /** The activity's navigator with its texts (id 33), as the login footer takes it. */
    fun navigationHandler(): core.NavigationHelper = lazyProviderAo.get() as core.NavigationHelper

    // Hilt's DefaultViewModelFactories asks for this. No screen uses @HiltViewModel, so the key
    // set is empty and every ViewModel comes from the activity's own default factory.
    override fun getHiltInternalFactoryFactory(): dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory =
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            emptyMap(), RetainedViewModelComponent.Builder(appComponent, retainedComponent))

    // Each fragment of this activity gets its FragmentComponent from here (FragmentComponentManager).
    override fun fragmentComponentBuilder(): dagger.hilt.android.internal.builders.FragmentComponentBuilder =
        FragmentComponent.Builder(appComponent, retainedComponent, this)

    /** Built by the retained component for each activity instance (ActivityComponentManager). */
    class Builder(private val appComponent: AppComponent, private val retainedComponent: LongPressData) :
        dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        private var activity: Activity? = null

        override fun activity(activity: Activity): Builder {
            this.activity = dagger.internal.Preconditions.checkNotNull(activity)
            return this
        }

        override fun build(): dagger.hilt.android.components.ActivityComponent {
            checkNotNull(activity) { "Activity must be set" }
            return ActivityComponent(appComponent, retainedComponent, activity!!)
        }
    }
}
