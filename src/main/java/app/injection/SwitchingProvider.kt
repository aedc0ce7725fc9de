/*
 * Builds objects on demand for a dependency graph. Each SwitchingProvider holds a fixed switchId,
 * and every get() constructs the one type that id selects. Constructor arguments come from two
 * components: singletonCImpl for shared services and activityCImpl for activity-bound ones. They
 * are obtained either by calling get() on a provider or by wrapping a provider in
 * DoubleCheck.lazy, so that dependency is resolved only when it is first used. Nothing is cached
 * here, so every call builds a new object. A few branches also attach lifecycle observers before
 * returning, which ties the object to the activity or process lifecycle from the moment it is
 * handed out.
 */
package app.injection

import dagger.internal.Preconditions
import androidx.lifecycle.ProcessLifecycleOwner
import app.auth.model.AuthPresenter as AuthState
import app.checkout.CheckoutCardHelper
import app.bill.ui.BillViewModel as BillScreenController
import checkout.PaymentLauncher
import com.elnono.tenants.tenantname.features.bill.model.BillCheckoutViewModel
import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase
import com.elnono.tenants.tenantname.managers.SignUpSessionManager
import com.elnono.tenants.tenantname.managers.SignUpValidationManager
import app.analytics.DialogFactory as ActivityStyler
import app.checkin.PermissionRequester as AlertPresenter
import app.checkin.AppBackgroundObserver as AppForegroundObserver
import app.checkin.RegistrationProgress as AppForegroundState
import app.checkin.AvatarManager
import app.checkin.LocationPermissionController as BasketDialogs
import app.checkin.CheckInSessionController
import app.checkin.RetryEventHandler as EventRelay
import app.checkin.ReviewManager as ExternalLinkOpener
import core.InputHelper
import app.checkin.DeviceIdProvider as LaunchChecker
import app.checkin.LocationProvider as LocationDialogs
import app.checkin.LastLocationSource as LocationPermissionChecker
import core.NavigationHelper
import app.checkin.TipManager as OrderPreferences
import app.checkin.AuthManager as ScreenOpener
import app.checkin.GoogleSignInConfig as ScreenRouter
import app.checkin.CheckInLocationResolver as ScreenSessionTracker
import app.checkin.SessionRestarter
import core.ShareHelper
import app.checkin.GiftCardHistory as StoredDataReader
import app.checkin.BanManager as ToastHelper
import app.checkin.CheckInManager as VenueSelector
import app.credential.CredentialPresenter as CredentialState
import app.home.FcmTokenSyncer
import app.gpay.GooglePayManager as GatewayChooser
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import account.support.LocationIntentLauncher
import account.support.LoginTypeChecker
import io.reactivex.disposables.CompositeDisposable
import navigation.AppNavigator
import navigation.FragmentHost
import observers.LifecycleObserverAdapter
import app.action.RecommendationUseCase as PreOrderLauncher
import paymentgateway.PaymentGateway
import app.bill.mapping.PreOrderOC2Presenter as PreOrderController
import primarygateway.PrimaryGateway
import secondarygateway.SecondaryGateway
import app.signup.state.SignUpViewModel as SignUpCoordinator
import app.init.SessionInitializer
import app.welcome.WelcomePresenter as WelcomeFlow

/**
 * Both component references are read on every get() rather than at construction, so their
 * providers only need to be usable by the time get() runs.
 */
class SwitchingProvider(
  val singletonCImpl: AppComponent,
  val activityCImpl: ActivityComponent,
  val switchId: Int
) : Provider<Any> {
  /**
   * The result is typed Any, so a caller must cast it to the type its id selects; an id paired
   * with the wrong cast fails with a ClassCastException at the caller, not here.
   */
  override fun get(): Any {
    // Ids 0 through 44 each map to exactly one branch; any other value reaches else and throws an
    // AssertionError carrying the id, so a new type needs its own branch and id.
    when (switchId) {
      0 ->
          return FragmentHost(ActivityComponent.requireBaseActivity(activityCImpl))
      1 ->
          return AppNavigator(ActivityComponent.requireBaseActivity(activityCImpl),
            activityCImpl.fragmentHostProvider.get())
      // All eight dependencies other than activity are wrapped in DoubleCheck.lazy, so building
      // SessionRestarter constructs none of them; each Lazy calls its provider on the first get()
      // and returns that same value afterwards.
      2 ->
          return SessionRestarter(DoubleCheck.lazy<_>(activityCImpl.avatarManagerProvider),
            DoubleCheck.lazy<_>(singletonCImpl.storageHelper), activityCImpl.activity,
            DoubleCheck.lazy<_>(singletonCImpl.notificationsManager), DoubleCheck.lazy<_>(singletonCImpl.sdkHelper),
            DoubleCheck.lazy<_>(activityCImpl.launchCheckerProvider), DoubleCheck.lazy<_>(activityCImpl.activityStylerProvider),
            DoubleCheck.lazy<_>(singletonCImpl.configDataManager), DoubleCheck.lazy<_>(activityCImpl.screenOpenerProvider))
      // Here every argument is resolved eagerly with get(), so the alert presenter and styler
      // providers run before AvatarManager's constructor, unlike the lazy wiring in case 2.
      3 ->
          return AvatarManager(activityCImpl.activity, singletonCImpl.storageHelper.get(),
            activityCImpl.alertPresenterProvider.get(), singletonCImpl.uiSettingsProvider.get(),
            singletonCImpl.eventBus.get(), singletonCImpl.sdkHelper.get(),
            activityCImpl.activityStylerProvider.get(), singletonCImpl.resourceManager.get())
      4 ->
          return AlertPresenter(ActivityComponent.requireAppCompatActivity(activityCImpl),
            singletonCImpl.eventBus.get(), singletonCImpl.resourceManager.get())
      5 ->
          return ActivityStyler(activityCImpl.activity,
            singletonCImpl.settingsStore.get())
      6 ->
          return LaunchChecker(activityCImpl.activity, singletonCImpl.configDataManager.get(),
            singletonCImpl.storageHelper.get())
      7 ->
          return ScreenOpener(ActivityComponent.requireAppCompatActivity(activityCImpl),
            activityCImpl.screenRouterProvider.get(), singletonCImpl.configDataManager.get())
      8 ->
          return ScreenRouter(ActivityComponent.requireAppCompatActivity(activityCImpl),
              singletonCImpl.configDataManager.get())
      9 ->
          return EventRelay(ActivityComponent.requireBaseActivity(activityCImpl),
              singletonCImpl.eventBus.get())
      10 ->
          return AuthState()
      11 ->
          return CredentialState()
      // Arguments are evaluated left to right, so signUpSessionManagerProvider is resolved first
      // and the remaining activity providers afterwards.
      12 ->
          return SignUpCoordinator(activityCImpl.signUpSessionManagerProvider.get(),
            singletonCImpl.resourceManager.get(),
            singletonCImpl.storageHelper.get(), singletonCImpl.sdkHelper.get(),
            activityCImpl.loginTypeCheckerProvider.get(), activityCImpl.activityStylerProvider.get(),
            activityCImpl.toastHelperProvider.get(), activityCImpl.appForegroundStateProvider.get(),
            singletonCImpl.configDataManager.get())
      13 ->
          return SignUpSessionManager(singletonCImpl.sdkHelper.get(),
            singletonCImpl.resourceManager.get(), activityCImpl.loginTypeCheckerProvider.get(),
            singletonCImpl.configDataManager.get(), activityCImpl.launchCheckerProvider.get(),
            activityCImpl.activityStylerProvider.get(), singletonCImpl.storageHelper.get(),
            activityCImpl.signUpValidationManagerProvider.get(), activityCImpl.inputHelperProvider.get())
      // The phone number settings come from AppComponent.createPhoneNumberSettings on each call
      // rather than from a provider field.
      14 ->
          return LoginTypeChecker(singletonCImpl.resourceManager.get(),
            AppComponent.createPhoneNumberSettings(singletonCImpl), singletonCImpl.configDataManager.get())
      15 ->
          return SignUpValidationManager(activityCImpl.loginTypeCheckerProvider.get(),
            singletonCImpl.resourceManager.get(), singletonCImpl.configDataManager.get())
      16 ->
          return InputHelper(ActivityComponent.requireAppCompatActivity(activityCImpl))
      17 ->
          return ToastHelper(activityCImpl.activity, singletonCImpl.resourceManager.get())
      18 -> {
          // A single AppForegroundState is shared by the process observer, the activity adapter
          // and the caller, which receives that same instance as the result.
          val activity = ActivityComponent.requireAppCompatActivity(activityCImpl)
          val foregroundState = AppForegroundState()
          val foregroundObserver = AppForegroundObserver(foregroundState)
          // ProcessLifecycleOwner.get() is process-wide, so every get() for id 18 adds another
          // observer to it; lifecycle addObserver calls are expected on the main thread, so this
          // id should be resolved there.
          ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
          // The adapter is given both the observer and the state, tying them to this activity's
          // lifecycle as well; the constant 1 is passed through as it stands.
          activity.lifecycle.addObserver(LifecycleObserverAdapter(foregroundObserver, 1, foregroundState))
          return foregroundState
      }
      19 ->
          return BillScreenController(activityCImpl.billCheckoutViewModelProvider.get(),
            activityCImpl.activityStylerProvider.get(), singletonCImpl.resourceManager.get())
      // The gateway chooser, payment gateway, order preferences and stored-data reader arrive as
      // Lazy, while the api client and the createDataStore result are resolved now, so no gateway
      // is built until the view model first asks for one.
      20 ->
          return BillCheckoutViewModel(singletonCImpl.sdkHelper.get(),
            singletonCImpl.storageHelper.get(), singletonCImpl.configDataManager.get(),
            singletonCImpl.apiClient.get(), AppComponent.createDataStore(singletonCImpl),
            DoubleCheck.lazy<_>(activityCImpl.gatewayChooserProvider), singletonCImpl.resourceManager.get(),
            activityCImpl.activityStylerProvider.get(), DoubleCheck.lazy<_>(activityCImpl.paymentGatewayProvider),
            DoubleCheck.lazy<_>(activityCImpl.orderPreferencesProvider), DoubleCheck.lazy<_>(activityCImpl.storedDataReaderProvider))
      // requireHostFragment() is called at construction, so this id can only be resolved once a
      // host fragment is available; both concrete gateways stay lazy until the chooser uses them.
      21 ->
          return GatewayChooser(singletonCImpl.configDataManager.get(), activityCImpl.requireHostFragment(),
            singletonCImpl.eventBus.get(), DoubleCheck.lazy<_>(activityCImpl.primaryGatewayProvider),
            DoubleCheck.lazy<_>(activityCImpl.secondaryGatewayProvider))
      // 22-24: the candidate is taken while no override is configured, otherwise a new instance.
      22 -> {
          // The candidate PrimaryGateway is constructed on every call, even when it is not
          // returned.
          val candidates = setOf(PrimaryGateway())
          val configDataManager = singletonCImpl.configDataManager.get()
          // The lambda ignores its element. With paymentProvider null, firstOrNull returns the
          // set's one PrimaryGateway. With any non-null value, firstOrNull yields null and the
          // elvis builds a second PrimaryGateway, so the result is always a fresh PrimaryGateway.
          return candidates.firstOrNull { configDataManager.paymentProvider == null } ?: PrimaryGateway()
      }
      23 -> {
          val candidates = setOf(SecondaryGateway())
          val configDataManager = singletonCImpl.configDataManager.get()
          // Same selection as case 22: null paymentProvider returns the set's SecondaryGateway,
          // otherwise a newly built one.
          return candidates.firstOrNull { configDataManager.paymentProvider == null } ?: SecondaryGateway()
      }
      24 -> {
          val configDataManager = singletonCImpl.configDataManager.get()
          val candidates = setOf(PaymentGateway())
          // Reading the config before building the set rather than after, as case 22 does, does
          // not change the outcome: either way a new PaymentGateway is returned.
          return candidates.firstOrNull { configDataManager.paymentProvider == null } ?: PaymentGateway()
      }
      25 ->
          return OrderPreferences(singletonCImpl.storageHelper.get(), singletonCImpl.configDataManager.get())
      26 ->
          return StoredDataReader(singletonCImpl.storageHelper.get())
      27 ->
          return PaymentLauncher(ActivityComponent.requireBaseActivity(activityCImpl))
      28 ->
          return FcmTokenSyncer(singletonCImpl.sdkHelper.get(),
            singletonCImpl.storageHelper.get(), singletonCImpl.dataProvider.get(),
            singletonCImpl.configDataManager.get())
      29 ->
          return PreOrderController(activityCImpl.preOrderUseCaseProvider.get(),
              singletonCImpl.configDataManager.get())
      30 ->
          return PreOrderUseCase(singletonCImpl.sdkHelper.get(),
            singletonCImpl.storageHelper.get(), activityCImpl.activityStylerProvider.get(),
            singletonCImpl.resourceManager.get(), singletonCImpl.configDataManager.get(),
            DoubleCheck.lazy<_>(activityCImpl.orderPreferencesProvider), DoubleCheck.lazy<_>(activityCImpl.gatewayChooserProvider),
            singletonCImpl.apiClient.get(), DoubleCheck.lazy<_>(activityCImpl.paymentGatewayProvider),
            DoubleCheck.lazy<_>(activityCImpl.storedDataReaderProvider))
      31 ->
          return SessionInitializer(singletonCImpl.moduleProvider.get(),
            singletonCImpl.storageHelper.get(), singletonCImpl.requestProvider.get(),
            singletonCImpl.resourceManager.get(), singletonCImpl.languageProvider.get(),
            singletonCImpl.configDataManager.get(), singletonCImpl.sdkHelper.get())
      32 ->
          return WelcomeFlow()
      33 ->
          return NavigationHelper(activityCImpl.appNavigatorProvider.get(), singletonCImpl.resourceManager.get())
      // Order preferences are resolved eagerly here, whereas cases 20 and 30 receive the same
      // provider wrapped in Lazy.
      34 ->
          return CheckoutCardHelper(singletonCImpl.sdkHelper.get(),
            singletonCImpl.storageHelper.get(), activityCImpl.orderPreferencesProvider.get())
      35 ->
          return ExternalLinkOpener(activityCImpl.activity, singletonCImpl.configDataManager.get())
      36 ->
          return BasketDialogs(ActivityComponent.requireBaseActivity(activityCImpl),
            activityCImpl.alertPresenterProvider.get(), activityCImpl.locationDialogsProvider.get())
      37 ->
          return LocationDialogs(ActivityComponent.requireAppCompatActivity(activityCImpl),
            activityCImpl.locationPermissionCheckerProvider.get(), activityCImpl.alertPresenterProvider.get(),
            singletonCImpl.eventBus.get(), singletonCImpl.localeProvider.get(),
            singletonCImpl.resourceManager.get())
      38 ->
          return LocationPermissionChecker(activityCImpl.activity)
      39 -> {
          // The lifecycle is read twice from requireComponentActivity(), and each read passes
          // through checkNotNullFromProvides before use. The first read goes to the tracker, the second gets the
          // adapter.
          val lifecycle = activityCImpl.requireComponentActivity().lifecycle
          Preconditions.checkNotNullFromProvides(lifecycle)
          // componentActivity is taken between the two lifecycle reads and is the owner passed to
          // both the adapter and the tracker.
          val componentActivity = activityCImpl.requireComponentActivity()
          val disposableLifecycle = activityCImpl.requireComponentActivity().lifecycle
          Preconditions.checkNotNullFromProvides(disposableLifecycle)
          val disposable = CompositeDisposable()
          // The adapter is registered before the tracker exists, binding the CompositeDisposable
          // that the tracker receives to the activity lifecycle with the constant 0, the same
          // wiring as case 40.
          disposableLifecycle.addObserver(LifecycleObserverAdapter(componentActivity, 0, disposable))
          // The LifecycleDispatcher is added in also, after construction, because it needs the
          // tracker instance; venueSelectorProvider.get() runs while the tracker's arguments are
          // evaluated, so the selector is built first.
          return ScreenSessionTracker(componentActivity, disposable,
            singletonCImpl.sdkHelper.get(), singletonCImpl.resourceManager.get(),
            singletonCImpl.storageHelper.get(), singletonCImpl.settingsStore.get(),
            activityCImpl.venueSelectorProvider.get(), singletonCImpl.eventBus.get(),
            singletonCImpl.localeProvider.get()).also { lifecycle.addObserver(app.checkin.LifecycleDispatcher(4, it)) }
      }
      40 -> {
          val sdkHelper = singletonCImpl.sdkHelper.get()
          val localeProvider = singletonCImpl.localeProvider.get()
          val activityStyler = activityCImpl.activityStylerProvider.get()
          val appNavigator = activityCImpl.appNavigatorProvider.get()
          val storageHelper = singletonCImpl.storageHelper.get()
          val resourceManager = singletonCImpl.resourceManager.get()
          val configDataManager = singletonCImpl.configDataManager.get()
          // The avatar manager and location dialogs are passed as providers, not instances, so
          // VenueSelector decides when and how often to call get() on them.
          val avatarManager = activityCImpl.avatarManagerProvider
          val locationDialogs = activityCImpl.locationDialogsProvider
          // The activity and its lifecycle come from two separate requireComponentActivity()
          // calls, and only the lifecycle is null-checked before use.
          val componentActivity = activityCImpl.requireComponentActivity()
          val lifecycle = activityCImpl.requireComponentActivity().lifecycle
          Preconditions.checkNotNullFromProvides(lifecycle)
          val disposable = CompositeDisposable()
          // The observer is attached before VenueSelector is constructed, so the disposable is
          // already bound to the lifecycle when the selector receives it.
          lifecycle.addObserver(LifecycleObserverAdapter(componentActivity, 0, disposable))
          return VenueSelector(sdkHelper, localeProvider, activityStyler, appNavigator,
            storageHelper, resourceManager, configDataManager, avatarManager, locationDialogs,
            disposable)
      }
      // venueSelectorProvider.get() is resolved eagerly, so building this controller also runs
      // that provider if it has not produced a selector yet.
      41 ->
          return CheckInSessionController(ActivityComponent.requireAppCompatActivity(activityCImpl),
            singletonCImpl.localeProvider.get(),
            singletonCImpl.configDataManager.get(), activityCImpl.venueSelectorProvider.get(),
            singletonCImpl.sdkHelper.get(), singletonCImpl.eventBus.get(),
            activityCImpl.appNavigatorProvider.get(), singletonCImpl.resourceManager.get(),
            singletonCImpl.storageHelper.get(), activityCImpl.alertPresenterProvider.get())
      42 ->
          return LocationIntentLauncher(ActivityComponent.requireBaseActivity(activityCImpl),
            singletonCImpl.configDataManager.get())
      43 ->
          return ShareHelper(activityCImpl.activity)
      // Case 29 also calls preOrderUseCaseProvider.get(); whether both receive the same use case
      // depends on that provider, not on this class.
      44 ->
          return PreOrderLauncher(activityCImpl.preOrderUseCaseProvider.get())
      else ->
          throw AssertionError(switchId)
    }
  }
}
