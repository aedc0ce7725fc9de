/*
 * Builds one fragment-level dependency on request. get() switches on the switchingId fixed at
 * construction and constructs the matching presenter, view model, helper or manager from
 * dependencies held by three components: singletonCImpl, activityCImpl and fragmentCImpl. Each
 * dependency is either fetched at once with get() or wrapped with DoubleCheck.lazy, so it is built
 * only when first read and then reused by that wrapper. A few branches choose an implementation at
 * runtime from configuration, such as the layout engine and the active order notion, and some
 * check a precondition and throw. The untyped result is cast to T, so each provider instance must
 * be used with the type its id builds.
 */
package app.injection

import app.pepper.about.ResendPresenter as ActiveVouchersPresenter
import app.fragment2.TipPresenter as AddBusinessPaymentCardPresenter
import app.anchornotion.AnchorActiveOrderNotion
import app.base.BaseFragment
import app.bill.checkout.BillPaymentPresenter as BillPresenter
import draterel.basket.ui.SimpleBasketPresenter as BillSignPresenter
import app.fenrotec.custom.FenroTecCustomPresenter as FenroTecPresenter
import app.dob.DobEnrollmentViewModel as BiometricsPresenter
import app.billview.BillPresenter as CancelStatusPresenter
import app.payment.cards.CardManager
import app.ui.paymentmethod.RegisteredPaymentMethodViewModel as PaymentCardsSettingsPresenter
import app.resetpassword.ResetPasswordViewModel as CheckInPresenter
import app.fenrotec.BillPresenter as CompanySelectPresenter
import app.compactnotion.CompactActiveOrderNotion
import app.ui.base4.ForgotPasswordViewModel as CredentialPresenter
import app.actions.ModuleItemViewFactory
import app.actions.OrderCoordinator
import app.defaultlayout.DefaultLayoutEngine
import app.fragment.DefaultFragmentHost as DeleteAccountPresenter
import app.emptynotion.EmptyActiveOrderNotion
import app.credential.secondary.AddCredentialViewModel as EnterPinPresenter
import app.ui.actiondetails.ActionDetailsViewModel as EnvironmentsPresenter
import app.coroutines.AwardsViewModel as SelectFoodCreditsPresenter
import com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket.FragmentAddToBasketErrorShower as FragmentHost
import app.history.ScreenFragment as HistoryViewModel
import app.recentorders.RecentOrdersViewModel as ImageViewConverterFactory
import app.vouchers.VouchersViewModel as CardPresenter
import app.vouchers.RedeemVoucherUseCase as KioskCheckinPresenter
import app.layout.LayoutController
import app.location.LocationPresenter
import app.fragments.LoginPresenter as OrderPresenterLoginPresenter
import app.checkin.OrderTrackingFlowHolder
import app.checkin.StampNonceRefresher
import app.modulelayout.ModuleLayoutEngine
import app.anchor.AnchorPresenter
import app.anchor.NearbyLocationViewModel
import app.ui.GdprViewModel as NotificationsPresenter
import app.payment.PaymentStrategy
import app.markdown3.MarkdownState as BusinessPaymentCardsPresenter
import app.credential2.SecondaryCredentialPresenter as PhoneInputPresenter
import app.auth.LoginFooterHelper as FragmentNavigationHelper
import app.auth.LoginFormHelper as PhoneNumberInputHelper
import app.checkout.presenter.PreOrderCheckoutPresenter as PreorderPresenter
import app.privacy.PrivacyPresenter
import app.productdetails.AddToBasketPresenter as ProductDetailsPresenter
import preorder2.PreOrderPresenter as ProductModifiersPresenter
import app.preorder.presenter.PreOrderPresenter as ProductOptionsPresenter
import menu.search.PreOrderMenuSearchPresenter as ProductSummaryPresenter
import app.ui.base.DebugPresenter as ProfilePresenter
import account.AccountViewModel as RedeemVoucherPresenter
import app.remotelayout.RemoteLayoutEngine
import app.locations2.LocationViewModel as RestaurantProfilePresenter
import observers.LifecycleObserverAdapter
import app.dialogs.SimpleProductPresenter as SignaturePresenter
import app.signin.GoogleSignInViewModel
import activation.ActivationPresenter as SignUpPresenter
import app.signup.SignUpPresenter as SignUpDetailsPresenter
import fenrotec.FenroTecViewModel as SocialPayPresenter
import app.onboarding.DateOfBirthValidator as SocialSignUpPresenter
import app.setup.SessionServices as StartViewModel
import app.flows.OrderPresenter as StartAdapterPresenter
import app.reward.details.AwardDetailsViewModel as TabOrderPresenter
import app.credentials.CredentialPresenter as HomeTabsPresenter
import app.order.OrderViewModel as UnitReportPresenter
import app.userdetails.UserDetailsViewModel
import app.login.ui.LoginPresenter as VoucherPresenter
import com.elnono.tenants.tenantname.features.tabs.start_tab.StartTabPresenter
import io.reactivex.disposables.CompositeDisposable
import kotlin.NoWhenBranchMatchedException

/**
 * One class serves every id, and the id alone picks what get() builds. The three components are
 * held so that each branch can reach the scope its dependencies live in. switchingId must be one
 * of 0 to 59; any other value reaches the final else branch and throws an AssertionError carrying
 * the id.
 */
class FragmentSwitchingProvider<T>(
    val singletonCImpl: AppComponent,
    val activityCImpl: ActivityComponent,
    val fragmentCImpl: FragmentComponent,
    val switchingId: Int
) : dagger.internal.Provider<T> {
    /**
     * Every call runs the selected branch again and calls its constructor again, with one
     * exception: ordinal 0 of the notion branch (34) returns EmptyActiveOrderNotion, which is
     * referenced as a single object rather than constructed. Whether the dependencies are shared
     * between calls depends on the providers they are taken from. The unchecked-cast warning is
     * suppressed because the branches produce different types and are widened to Any before the
     * final cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // The branches are typed as Any so one when expression can return unrelated classes. The
        // final else makes an unknown id fail immediately instead of returning null.
        val instance: Any = when (switchingId) {
            // The sign-up manager is passed as a Lazy, so activityCImpl.signUpManagerProvider is
            // not asked for an instance until the view model first reads it. After that first
            // read, the same instance is returned on every later read.
            0 -> GoogleSignInViewModel(
                singletonCImpl.provideAppRepositoryProvider.get(),
                dagger.internal.DoubleCheck.lazy<_>(activityCImpl.signUpManagerProvider),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
            )

            1 -> OrderPresenterLoginPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.checkoutManagerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                singletonCImpl.storedStateProvider.get(),
                activityCImpl.loginFlowProvider.get(),
            )

            // This branch builds a phone helper bound to the current fragment. It derives a flag
            // from the phone number settings before calling the constructor.
            2 -> {
                val fragment = fragmentCImpl.fragment
                val phoneNumberUtil = singletonCImpl.provideParserProvider.get()
                val phoneNumberSettings = singletonCImpl.createPhoneNumberSettings()
                // The flag is true only when the settings list more than one calling code. With
                // two codes, size 2 > 1 gives true; with one code, or none, it is false. The cast
                // expects callingCodes to be an ArrayList at runtime.
                val hasMultipleEntries = (phoneNumberSettings.callingCodes as ArrayList<*>).size > 1
                PhoneNumberInputHelper(fragment, phoneNumberUtil, hasMultipleEntries, phoneNumberSettings)
            }

            // navigationHandler() is called as a method on the activity component, not fetched
            // through a provider. Its result is paired with the current fragment.
            3 -> FragmentNavigationHelper(
                fragmentCImpl.fragment,
                activityCImpl.navigationHandler(),
            )

            // This presenter and the other login-related branches (0, 1 and 6) take the same app
            // repository and dialog factory. Most of them also take the same resource manager and
            // checkout manager, from the same components.
            4 -> VoucherPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storedStateProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.checkoutManagerProvider.get(),
            )

            // The credential manager is wrapped lazily, so building this presenter does not create
            // it. Only the event tracker is fetched eagerly.
            5 -> CredentialPresenter(
                activityCImpl.eventTrackerProvider.get(),
                dagger.internal.DoubleCheck.lazy<_>(activityCImpl.credentialManagerProvider),
            )

            6 -> CheckInPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
                activityCImpl.checkoutManagerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                singletonCImpl.storedStateProvider.get(),
            )

            // Branches 7 to 10 all read the base view model from activityCImpl. Branches 8, 9 and
            // 10 also read the sign-up manager. Branch 7 uses the sign-up session manager instead.
            7 -> SignUpPresenter(
                activityCImpl.provideBaseViewModelProvider.get(),
                activityCImpl.provideSignUpSessionManagerProvider.get(),
            )

            8 -> SocialSignUpPresenter(
                activityCImpl.signUpManagerProvider.get(),
                activityCImpl.provideBaseViewModelProvider.get(),
            )

            // Dependencies are fetched first, in the order sign-up manager, event tracker, base
            // view model. They are then passed in the constructor's order, which puts the base
            // view model before the event tracker.
            9 -> {
                val signUpManager = activityCImpl.signUpManagerProvider.get()
                val eventTracker = activityCImpl.eventTrackerProvider.get()
                val baseViewModel = activityCImpl.provideBaseViewModelProvider.get()
                SignUpDetailsPresenter(signUpManager, baseViewModel, eventTracker)
            }

            // These dependencies are read through the activity component that fragmentCImpl holds,
            // not through this provider's own activityCImpl field. The constructor receives
            // signUpManager, baseViewModel and eventTracker in that order.
            10 -> {
                val activityComponent = fragmentCImpl.activityCImpl
                val eventTracker = activityComponent.eventTrackerProvider.get()
                val signUpManager = activityComponent.signUpManagerProvider.get()
                val baseViewModel = activityComponent.provideBaseViewModelProvider.get()
                PhoneInputPresenter(signUpManager, baseViewModel, eventTracker)
            }

            // Thirteen dependencies are passed. cardManagerProvider is the only one taken from the
            // fragment scope. The bill model and the typed order callbacks come from the activity
            // scope, like most of the others.
            11 -> BillPresenter(
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.paymentManagerProvider.get(),
                activityCImpl.orderManagerProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                fragmentCImpl.cardManagerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
                activityCImpl.paymentFlowProvider.get(),
                activityCImpl.billModelProvider.get(),
                activityCImpl.orderCallbacksTypedProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.orderStatusManagerProvider.get(),
                activityCImpl.menuManagerProvider.get(),
            )

            // Both card dependencies are Lazy, so creating a CardManager touches neither the
            // obtainer nor the business card processor. Each one is built on its first read and
            // then cached by its wrapper.
            12 -> CardManager(
                dagger.internal.DoubleCheck.lazy<_>(fragmentCImpl.provideObtainerProvider),
                dagger.internal.DoubleCheck.lazy<_>(fragmentCImpl.businessPaymentCardProcessorProvider),
            )

            // The result depends only on whether paymentProvider is null. When it is null, the
            // predicate holds and the PaymentStrategy already in the one-element set is returned.
            // When it is not null, firstOrNull yields null and the elvis operator builds a second
            // PaymentStrategy. Either way, a PaymentStrategy with no arguments is returned.
            13 -> {
                val configDataManager = singletonCImpl.configDataManagerProvider.get()
                // First strategy whose condition holds, else a fresh default one
                setOf(PaymentStrategy()).firstOrNull {
                    configDataManager.paymentProvider == null
                } ?: PaymentStrategy()
            }

            14 -> StartViewModel(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
            )

            // The data store comes from calling createDataStore() on the singleton component, not
            // from a provider. The bill model and order callbacks come from the activity scope,
            // which branches 15 to 18 share.
            15 -> CompanySelectPresenter(
                activityCImpl.billModelProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                activityCImpl.orderCallbacksTypedProvider.get(),
                singletonCImpl.createDataStore(),
            )

            // Branches 16 and 17 take exactly the same two activity-scoped dependencies, the bill
            // model and the typed order callbacks, in the same order.
            16 -> FenroTecPresenter(
                activityCImpl.billModelProvider.get(),
                activityCImpl.orderCallbacksTypedProvider.get(),
            )

            17 -> SocialPayPresenter(
                activityCImpl.billModelProvider.get(),
                activityCImpl.orderCallbacksTypedProvider.get(),
            )

            18 -> CancelStatusPresenter(
                activityCImpl.billModelProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.orderCallbacksTypedProvider.get(),
            )

            // This constructor takes no dependencies. Branches 23, 24 and 41 are built the same
            // way.
            19 -> ActiveVouchersPresenter(
            )

            // The domain reducer is deferred with DoubleCheck.lazy. The storage helper and the
            // view provider are fetched at once from the singleton scope.
            20 -> RedeemVoucherPresenter(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideViewProvider.get(),
                dagger.internal.DoubleCheck.lazy<_>(activityCImpl.userDetailsDomainReducerProvider),
            )

            21 -> EnterPinPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.provideErrorMapperProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
            )

            // Two arguments come from factory methods on fragmentCImpl, barcodeBitmapRenderer()
            // and createPaymentHelper(). These are called here on every construction, not taken
            // from a provider.
            22 -> SelectFoodCreditsPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                fragmentCImpl.barcodeBitmapRenderer(),
                singletonCImpl.configDataManagerProvider.get(),
                fragmentCImpl.createPaymentHelper(),
            )

            23 -> ProfilePresenter(
            )

            24 -> DeleteAccountPresenter(
            )

            25 -> BiometricsPresenter(
                activityCImpl.signUpManagerProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
            )

            26 -> NotificationsPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
            )

            27 -> EnvironmentsPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.provideResourcesProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
            )

            28 -> HistoryViewModel(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.provideServiceBundleProvider.get(),
            )

            // Fifteen dependencies are passed. Five of them are wrapped lazily: nearby locations,
            // network, nearby filters, the fragment's kiosk check-in presenter and the resource
            // manager. None of those five is created until the view model reads it. The rest are
            // fetched eagerly from the singleton or activity scope.
            29 -> NearbyLocationViewModel(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.provideEventBusProvider.get(),
                singletonCImpl.layoutFetcherProvider.get(),
                singletonCImpl.browsePickerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.orderStatusManagerProvider.get(),
                dagger.internal.DoubleCheck.lazy<_>(singletonCImpl.nearbyLocationsProvider),
                dagger.internal.DoubleCheck.lazy<_>(singletonCImpl.networkProvider),
                dagger.internal.DoubleCheck.lazy<_>(singletonCImpl.nearbyFiltersProvider),
                activityCImpl.venueManagerProvider.get(),
                singletonCImpl.provideLocationStoreProvider.get(),
                dagger.internal.DoubleCheck.lazy<_>(fragmentCImpl.kioskCheckinPresenterProvider),
                dagger.internal.DoubleCheck.lazy<_>(singletonCImpl.provideResourceManagerProvider),
                activityCImpl.nearbyVenueManagerProvider.get(),
            )

            // The eventBus is the same singleton-scoped provider that branches 29, 31, 32 and 36
            // also use.
            30 -> KioskCheckinPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.provideEventBusProvider.get(),
            )

            // The order coordinator comes from fragmentCImpl.provideOrderCoordinatorProvider, not
            // from activityCImpl. It pairs with branch 32, which builds an OrderCoordinator.
            31 -> ModuleItemViewFactory(
                singletonCImpl.provideUiSettingsStoreProvider.get(),
                fragmentCImpl.provideOrderCoordinatorProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideUiSettingsHolderProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.provideEventBusProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.provideLocationStoreProvider.get(),
            )

            // This branch builds an OrderCoordinator whose disposable container is tied to the
            // current fragment's lifecycle. The container is created before the coordinator, so
            // the same instance can be handed to both the lifecycle observer and the coordinator.
            32 -> {
                val activity = activityCImpl.activity
                val lifecycle = fragmentCImpl.fragment.lifecycle
                val compositeDisposable = CompositeDisposable()

                // The observer is registered on the fragment's lifecycle and receives the same
                // compositeDisposable that the coordinator gets below. This links any disposables
                // the coordinator adds to that observer.
                lifecycle.addObserver(LifecycleObserverAdapter(fragmentCImpl.fragment, 0, compositeDisposable))

                OrderCoordinator(
                    activity,
                    compositeDisposable,
                    singletonCImpl.provideAppRepositoryProvider.get(),
                    activityCImpl.navigationCallbackProvider.get(),
                    activityCImpl.provideDialogFactoryProvider.get(),
                    singletonCImpl.storageHelperProvider.get(),
                    dagger.internal.DoubleCheck.lazy<_>(singletonCImpl.urlWrapManagerProvider),
                    activityCImpl.checkInManagerProvider.get(),
                    singletonCImpl.provideResourceManagerProvider.get(),
                    singletonCImpl.configDataManagerProvider.get(),
                    activityCImpl.permissionsManagerProvider.get(),
                    singletonCImpl.provideEventBusProvider.get(),
                )
            }

            // Two settings values are read from fragmentCImpl.getUiSettings(). engineSettings
            // chooses the engine, and uiSettings goes to the LayoutController. All dependencies
            // are fetched before the engine is chosen, even those that the chosen engine does not
            // use.
            33 -> {
                val uiSettings = fragmentCImpl.getUiSettings()
                val engineSettings = fragmentCImpl.getUiSettings()
                val singleton = fragmentCImpl.singletonCImpl
                val storageHelper = singleton.storageHelperProvider.get()
                val ctaListenerFactory = fragmentCImpl.provideOrderCoordinatorProvider.get()
                val uiSettingsManager = singleton.provideUiSettingsStoreProvider.get()
                val pepperSdk = singleton.provideAppRepositoryProvider.get()
                val layoutFetcher = singleton.layoutFetcherProvider.get()
                val eventBus = singleton.provideEventBusProvider.get()
                val configDataManager = singleton.configDataManagerProvider.get()
                val resourceManager = singleton.provideResourceManagerProvider.get()
                // The layout engine is picked by the ordinal of the configured engine type
                val layoutEngine = when (engineSettings.type.ordinal) {
                    0 -> DefaultLayoutEngine(9)

                    // The module engine uses seven of the dependencies fetched above. Both the
                    // storage helper and the order coordinator come from the fragment's own
                    // singleton and fragment components.
                    1 -> ModuleLayoutEngine(
                        storageHelper,
                        ctaListenerFactory,
                        uiSettingsManager,
                        pepperSdk,
                        layoutFetcher,
                        eventBus,
                        configDataManager,
                    )

                    // The remote engine takes only configuration, storage, the app repository and
                    // the resource manager. The order coordinator and layout fetcher fetched above
                    // go unused on this path.
                    2 -> RemoteLayoutEngine(
                        configDataManager,
                        storageHelper,
                        pepperSdk,
                        resourceManager,
                    )

                    else -> throw RuntimeException("Unknown layout engine type: " + engineSettings.type)
                }
                // The controller combines the settings, the chosen engine and the fragment-scoped
                // layout strategy.
                LayoutController(
                    uiSettings,
                    layoutEngine,
                    fragmentCImpl.layoutStrategyProvider.get(),
                )
            }

            // This branch builds the active order notion that matches the configured UI type. All
            // shared dependencies are fetched before the type is checked. The anchor notion
            // manager is wrapped lazily, so it is created only if the anchor notion reads it.
            34 -> {
                val uiSettings = fragmentCImpl.getUiSettings()
                val activity = activityCImpl.activity
                val uiDecorator = singletonCImpl.provideUiSettingsHolderProvider.get()
                val resourceManager = singletonCImpl.provideResourceManagerProvider.get()
                val avatarManager = activityCImpl.avatarManagerProvider.get()
                val navigationCallback = activityCImpl.navigationCallbackProvider.get()
                val storageHelper = singletonCImpl.storageHelperProvider.get()
                val configDataManager = singletonCImpl.configDataManagerProvider.get()
                val anchorActiveOrderNotionManager = dagger.internal.DoubleCheck.lazy<_>(fragmentCImpl.anchorActiveOrderNotionManagerProvider)

                // Ordinal 0 returns the EmptyActiveOrderNotion object with none of the
                // dependencies above. Ordinal 1 builds an AnchorActiveOrderNotion and ordinal 2
                // builds a CompactActiveOrderNotion. Any other ordinal throws
                // NoWhenBranchMatchedException.
                when (uiSettings.type.ordinal) {
                    0 -> EmptyActiveOrderNotion

                    1 -> AnchorActiveOrderNotion(
                        resourceManager,
                        storageHelper,
                        configDataManager,
                        anchorActiveOrderNotionManager,
                        activity,
                        uiDecorator,
                        avatarManager,
                        navigationCallback,
                    )

                    // The compact notion receives five of the dependencies fetched above. The
                    // storage helper, configuration and lazy anchor manager are left unused on
                    // this path.
                    2 -> CompactActiveOrderNotion(
                        resourceManager,
                        activity,
                        uiDecorator,
                        avatarManager,
                        navigationCallback,
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // This is built from the singleton network provider only.
            35 -> OrderTrackingFlowHolder(
                singletonCImpl.networkProvider.get(),
            )

            // The filter state comes from fragmentCImpl.createFilterState(). Branch 37 also calls
            // it, and each call happens separately when its branch runs.
            36 -> LocationPresenter(
                singletonCImpl.provideEventBusProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.locationTrackerProvider.get(),
                activityCImpl.navigationCallbackProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                fragmentCImpl.createFilterState(),
            )

            37 -> RestaurantProfilePresenter(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.permissionsManagerProvider.get(),
                singletonCImpl.provideLocationStoreProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.venueManagerProvider.get(),
                fragmentCImpl.createFilterState(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.provideEventBusProvider.get(),
            )

            // The tenant settings holder is wrapped lazily with an explicit type argument. The
            // activity is passed directly from activityCImpl rather than through a provider. The
            // stamp nonce refresher comes from the fragment scope.
            38 -> AnchorPresenter(
                singletonCImpl.provideResourcesProvider.get(),
                fragmentCImpl.stampNonceRefresherProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.checkInSessionControllerProvider.get(),
                activityCImpl.navigationCallbackProvider.get(),
                singletonCImpl.pepperApiClient.get(),
                singletonCImpl.provideEventBusProvider.get(),
                activityCImpl.activity,
                dagger.internal.DoubleCheck.lazy<managers.TenantSettingsHolder>(singletonCImpl.tenantSettingsHolderProvider),
            )

            // This takes the app repository as its only dependency. Branch 38 receives a
            // StampNonceRefresher through fragmentCImpl.stampNonceRefresherProvider.
            39 -> StampNonceRefresher(
                singletonCImpl.provideAppRepositoryProvider.get(),
            )

            40 -> TabOrderPresenter(
                singletonCImpl.storageHelperProvider.get(),
            )

            41 -> BusinessPaymentCardsPresenter(
            )

            // The card manager comes from the fragment scope, as it does in branches 11, 47, 55
            // and 57.
            42 -> PaymentCardsSettingsPresenter(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                fragmentCImpl.cardManagerProvider.get(),
            )

            43 -> AddBusinessPaymentCardPresenter(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.paymentManagerProvider.get(),
            )

            44 -> PrivacyPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
            )

            // The domain reducer is fetched eagerly here, unlike in branch 20, where the same
            // activity provider is wrapped lazily.
            45 -> UserDetailsViewModel(
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.userDetailsDomainReducerProvider.get(),
            )

            // The only argument is the fragment-scoped kiosk check-in presenter, fetched at once.
            46 -> CardPresenter(
                fragmentCImpl.kioskCheckinPresenterProvider.get(),
            )

            // Sixteen arguments are passed. RxUtils is passed as a value rather than fetched from
            // a provider. The add-to-basket use case and validator are created through
            // fragmentCImpl factory methods. This list matches branch 55 except in the eleventh
            // position.
            47 -> PreorderPresenter(
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.paymentManagerProvider.get(),
                activityCImpl.orderManagerProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                fragmentCImpl.cardManagerProvider.get(),
                activityCImpl.paymentFlowProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.preorderUseCaseProvider.get(),
                app.rx.RxUtils,
                activityCImpl.orderStatusManagerProvider.get(),
                activityCImpl.preorderStateProvider.get(),
                activityCImpl.menuManagerProvider.get(),
                fragmentCImpl.createAddToBasketUseCase(),
                fragmentCImpl.createAddToBasketValidator(),
            )

            // This branch requires the current fragment to extend BaseFragment. Any other fragment
            // type throws IllegalStateException before FragmentHost is constructed. The smart cast
            // after the check is what lets the fragment be passed as a BaseFragment.
            48 -> {
                val fragment = fragmentCImpl.fragment
                if (fragment !is BaseFragment<*, *, *>) {
                    throw IllegalStateException("Every Fragment is expected to extend BaseFragment")
                }
                FragmentHost(fragment)
            }

            // Branches 49, 50 and 51 fetch the same five dependencies and pass them in the same
            // constructor order: resource manager, validator, use case, preorder use case,
            // preorder state. Only the class built differs.
            49 -> {
                val preorderUseCase = activityCImpl.preorderUseCaseProvider.get()
                val resourceManager = singletonCImpl.provideResourceManagerProvider.get()
                val preorderState = activityCImpl.preorderStateProvider.get()
                val addToBasketUseCase = fragmentCImpl.createAddToBasketUseCase()
                val addToBasketValidator = fragmentCImpl.createAddToBasketValidator()
                ProductOptionsPresenter(resourceManager, addToBasketValidator, addToBasketUseCase, preorderUseCase, preorderState)
            }

            50 -> {
                val preorderUseCase = activityCImpl.preorderUseCaseProvider.get()
                val preorderState = activityCImpl.preorderStateProvider.get()
                val resourceManager = singletonCImpl.provideResourceManagerProvider.get()
                val addToBasketUseCase = fragmentCImpl.createAddToBasketUseCase()
                val addToBasketValidator = fragmentCImpl.createAddToBasketValidator()
                ProductModifiersPresenter(resourceManager, addToBasketValidator, addToBasketUseCase, preorderUseCase, preorderState)
            }

            51 -> {
                val preorderUseCase = activityCImpl.preorderUseCaseProvider.get()
                val resourceManager = singletonCImpl.provideResourceManagerProvider.get()
                val preorderState = activityCImpl.preorderStateProvider.get()
                val addToBasketUseCase = fragmentCImpl.createAddToBasketUseCase()
                val addToBasketValidator = fragmentCImpl.createAddToBasketValidator()
                ProductSummaryPresenter(resourceManager, addToBasketValidator, addToBasketUseCase, preorderUseCase, preorderState)
            }

            // Every dependency here is singleton-scoped, and the network provider is fetched
            // eagerly, as in branch 35.
            52 -> UnitReportPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                singletonCImpl.networkProvider.get(),
            )

            53 -> {
                val preorderUseCase = activityCImpl.preorderUseCaseProvider.get()
                val preorderState = activityCImpl.preorderStateProvider.get()
                val productDetailsManager = activityCImpl.productDetailsManagerProvider.get()
                val addToBasketUseCase = fragmentCImpl.createAddToBasketUseCase()
                val addToBasketValidator = fragmentCImpl.createAddToBasketValidator()
                val configDataManager = singletonCImpl.configDataManagerProvider.get()
                ProductDetailsPresenter(
                    productDetailsManager,
                    configDataManager,
                    addToBasketValidator,
                    addToBasketUseCase,
                    preorderUseCase,
                    preorderState,
                )
            }

            54 -> ImageViewConverterFactory(
                singletonCImpl.configDataManagerProvider.get(),
            )

            // This matches branch 47's argument list except that the eleventh argument is the
            // singleton error mapper rather than RxUtils.
            55 -> BillSignPresenter(
                singletonCImpl.configDataManagerProvider.get(),
                activityCImpl.paymentManagerProvider.get(),
                activityCImpl.orderManagerProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
                fragmentCImpl.cardManagerProvider.get(),
                activityCImpl.paymentFlowProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                activityCImpl.preorderUseCaseProvider.get(),
                singletonCImpl.provideErrorMapperProvider.get(),
                activityCImpl.orderStatusManagerProvider.get(),
                activityCImpl.preorderStateProvider.get(),
                activityCImpl.menuManagerProvider.get(),
                fragmentCImpl.createAddToBasketUseCase(),
                fragmentCImpl.createAddToBasketValidator(),
            )

            // This follows branch 53's pattern, with productDetailsManager and configDataManager
            // first. It passes createAddToBasketConfirmations() where branch 53 passes the
            // add-to-basket validator, and the validator fetched above is not passed at all.
            56 -> {
                val preorderState = activityCImpl.preorderStateProvider.get()
                val productDetailsManager = activityCImpl.productDetailsManagerProvider.get()
                val addToBasketUseCase = fragmentCImpl.createAddToBasketUseCase()
                val addToBasketValidator = fragmentCImpl.createAddToBasketValidator()
                val preorderUseCase = activityCImpl.preorderUseCaseProvider.get()
                val configDataManager = singletonCImpl.configDataManagerProvider.get()
                SignaturePresenter(
                    productDetailsManager,
                    configDataManager,
                    addToBasketUseCase,
                    fragmentCImpl.createAddToBasketConfirmations(),
                    preorderUseCase,
                    preorderState,
                )
            }

            // The card manager is the only fragment-scoped dependency. The other three come from
            // the singleton scope.
            57 -> StartAdapterPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                singletonCImpl.configDataManagerProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                fragmentCImpl.cardManagerProvider.get(),
            )

            58 -> StartTabPresenter(
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.storageHelperProvider.get(),
            )

            // The tabs manager comes from the activity scope and is the first argument. The stored
            // state is the singleton value that branches 1 and 6 also receive.
            59 -> HomeTabsPresenter(
                activityCImpl.tabsManagerProvider.get(),
                singletonCImpl.provideAppRepositoryProvider.get(),
                activityCImpl.provideDialogFactoryProvider.get(),
                singletonCImpl.provideResourceManagerProvider.get(),
                singletonCImpl.storedStateProvider.get(),
                activityCImpl.eventTrackerProvider.get(),
            )

            else -> throw AssertionError(switchingId)
        }
        // The cast is unchecked because of type erasure. A provider whose T does not match the
        // class its id builds fails only later, when the caller uses the result as T.
        return instance as T
    }

}
