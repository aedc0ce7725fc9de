/*
 * Runs the home screen: it inflates a module layout through the layout engine, binds it in
 * setupViews, and keeps check-in state, notification dialogs and order call-to-action texts
 * current. On creation it either handles a push notification passed in its arguments or starts the
 * check-in refresh. The same refresh pipeline also runs on each presenter refresh request and from
 * destroy(). While resumed, the fragment is registered on the event bus, reloads the user, tenant
 * settings, promoted products and check-in list, and may request an in-app review. onPause
 * unregisters it from the bus. Subscriptions started here go to the base's disposables.
 */
package app.anchor

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import api.UsersApi
import bus.EventHandler
import com.elnono.tenants.tenantname.R
import compat.getParcelableCompat
import app.databinding.FragmentMainV4Binding
import delegates.DisposableDelegate
import dialogs.DialogStyle
import dialogs.MessageDialog
import events.ExternalLoyaltyAccountCreatedEvent
import events.RemoteNotificationReceivedEvent
import events.TabChangedEvent
import events.UserCheckInStatusChangedEvent
import events.UserTabChangedEvent
import extensions.subscribeAndLog
import extensions.subscribeQuietly
import extensions.toggleScreenOnFlag
import inflation.BindingInflater
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import layout.LayoutManager
import layoutengine.LayoutEngineResult
import managers.AnchorCheckInAutoPromptManager
import managers.NotificationsManager
import managers.Permission
import app.checkin.PermissionRequester
import managers.TenantSettingsHolder
import modules.CheckInSettingsHolder
import modules.ModuleItemFactory
import push.DeepLink
import push.NotificationType
import push.PushNotification
import refresh.RefreshTarget
import refresh.RefreshableView
import sections.Section
import transformers.RxTransformers
import app.actions.OrderCoordinator
import app.checkin.OrderStateManager
import app.checkin.OrderTrackingFlowHolder
import app.util2.SupportUtils
import common.LogCompanion

class AnchorFragment :
  MvpFragment<ViewContract, BaseViewState<*>, FragmentMainV4Binding>(),
  ViewContract, RefreshableView {

  @Inject
  lateinit var moduleItemFactory: ModuleItemFactory

  @Inject
  lateinit var layoutManager: LayoutManager

  @Inject
  lateinit var anchorCheckInAutoPromptManager: AnchorCheckInAutoPromptManager

  @Inject
  lateinit var tenantSettingsHolder: TenantSettingsHolder

  @Inject
  lateinit var checkInSettingsHolder: CheckInSettingsHolder

  @Inject
  lateinit var notificationsManager: NotificationsManager

  @Inject
  lateinit var permissionsManager: PermissionRequester

  /**
   * Assigned in onCreateView and read in setupViews, so setupViews must not run before
   * onCreateView.
   */
  lateinit var layoutEngineResult: LayoutEngineResult

  /**
   * Looked up in setupViews, so it is null before then; every use goes through a safe call.
   */
  var primaryButton: Button? = null

  var progressBar: ProgressBar? = null

  /**
   * Holds the endless subscription that keeps the auto check-in prompt started; onDestroyView
   * disposes and clears it.
   */
  private var autoCheckInDisposable: Disposable? by DisposableDelegate(disposables)

  override val screenName: String = "fragMain"

  /**
   * The fragment itself is the refresh target, so destroy() below is what a refresh through this
   * contract runs.
   */
  override val contract: RefreshTarget = this

  // Set by the Hilt base (app.anchor.BaseFragment) from the app, activity and fragment components.
  lateinit var supportUtils: SupportUtils

  lateinit var orderStateManager: OrderStateManager

  lateinit var orderCoordinator: OrderCoordinator

  lateinit var orderTrackingFlowHolder: OrderTrackingFlowHolder

  /** Searches the venues near the device for the map module and its location card. */
  lateinit var nearbyLocationViewModel: NearbyLocationViewModel

  /** Builds the actions of the home's module items (the screen's OrderCoordinator). */
  val ctaListenerFactory: OrderCoordinator get() = orderCoordinator

  /** The open order and order-to-table flows the screen follows while resumed. */
  val orderTrackingManager: OrderStateManager get() = orderStateManager

  /** Closes this screen: the host goes back one step. */
  fun handleClose() {
    navigationCallback.navigateBack()
  }

  /** Runs the action of a tapped module item, when its kind has one. */
  fun handleModuleAction(state: ToModuleItemState) {
    ctaListenerFactory.createItemAction(state.moduleItem)?.invoke()
  }

  // Keeps the auto check-in prompt active for as long as the subscription lives
  private fun startAutoCheckInPrompt() {
    val manager = anchorCheckInAutoPromptManager
    val scheduler = manager.scheduler
    // Completable.never neither completes nor errors, so the prompt stays started until this
    // disposable is disposed, and only then does doFinally call onPromptStopped.
    val disposable = Completable.never()
      .subscribeOn(scheduler)
      .observeOn(scheduler)
      .doOnSubscribe { manager.onPromptStarted() }
      .doFinally { manager.onPromptStopped() }
      .subscribe({}, {})
    autoCheckInDisposable = disposable
  }

  private fun buildCheckInCompletable(): Completable {
    val anchorPresenter = presenter as AnchorPresenter

    // The loaded features are dropped and success is mapped to true, so this source can be merged
    // with the check-in source.
    val tenantAndUserFeaturesComplete = anchorPresenter.appInitCoordinator.loadTenantAndUserFeatures()
      .ignoreElement()
      .andThen(Single.just(true))

    // A location check-in is made only when the presenter's animation flag is on; otherwise this
    // step completes at once. Both branches emit true on success.
    val checkInComplete = if (anchorPresenter.animationFlagManager.animationEnabled()) {
      anchorPresenter.checkInRepository.checkInWithLocation(null)
        .doOnSuccess { anchorPresenter.onCheckInResult(it) }
        .ignoreElement()
    } else {
      Completable.complete()
    }.andThen(Single.just(true))

    // Emits the personal data itself, not a Boolean; onPersonalDataLoaded is called on the main
    // thread.
    val personalDataComplete = anchorPresenter.personalDataManager.getPersonalData()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess { anchorPresenter.onPersonalDataLoaded(it) }

    // Single.merge subscribes to both sources together. all { it } is true only if both emit true,
    // and an error from either fails the whole step.
    val featuresAndCheckInComplete = Single.merge(tenantAndUserFeaturesComplete, checkInComplete)
      .all { it }

    // concat starts the personal data load only after features and check-in succeed. For example,
    // the emissions true and then a personal data object both pass result != false, so all yields
    // true and onRefreshCompleted(true) is called.
    return Single.concat(featuresAndCheckInComplete, personalDataComplete)
      .all { result -> result != false }
      .doOnSuccess { anchorPresenter.onRefreshCompleted(it) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .onErrorResumeNext { error: Throwable -> Single.error<Boolean>(error) }
      .doOnError {
        // On failure the progress bar is hidden and the button re-enabled before the error reaches
        // the subscriber.
        progressBar?.visibility = View.GONE
        primaryButton?.isEnabled = true
      }
      .doOnSuccess { allLoaded ->
        progressBar?.visibility = View.GONE
        primaryButton?.isEnabled = true
        // The auto check-in prompt starts only after a refresh whose results all passed.
        if (allLoaded) {
          startAutoCheckInPrompt()
        }
      }
      .ignoreElement()
  }

  /**
   * Shows the progress bar and disables the button when subscribed, so the button can't be used
   * while the refresh runs. doFinally fetches promoted products after success, error or disposal.
   */
  private fun refreshCheckInState() {
    val disposable = buildCheckInCompletable()
      .doOnSubscribe {
        progressBar?.visibility = View.VISIBLE
        primaryButton?.isEnabled = false
      }
      .doFinally { tenantSettingsHolder.retrievePromotedProducts() }
      .subscribeAndLog()
    // Added to the fragment's disposables, so the refresh ends when they are cleared.
    disposables.add(disposable)
  }

  private fun showNotificationDialog(payload: PushNotification) {
    val title = payload.title
    // A null or blank payload title falls back to the title_success string.
    val dialog = MessageDialog.newInstance(
      DialogStyle.DIALOG_MESSAGE,
      payload.imageUrl,
      if (title.isNullOrBlank()) getString(R.string.title_success) else title,
      payload.message
    )
    val ctaText = payload.ctaText
    // The dialog's own positive text is kept unless the payload has a non-blank CTA text.
    if (!ctaText.isNullOrBlank()) {
      dialog.positiveText = ctaText
    }
    val deepLinkPayload = payload.deepLink
    // Without a deep link the positive action does nothing more and no negative button is set.
    // With one, the positive action opens it and a "not now" button is added.
    if (deepLinkPayload == null) {
      dialog.onPositive = { }
    } else {
      dialog.onPositive = {
        handleDeepLink(deepLinkPayload)
      }
      dialog.negativeText = themedContext().getString(R.string.not_now)
      dialog.onNegative = { }
    }
    try {
      dialog.show(childFragmentManager, "dialog")
    } catch (e: IllegalStateException) {
      // The dialog can't be shown once the fragment state has been saved
    }

    // Runs even when the dialog could not be shown, so a credit notification still switches to the
    // awards section.
    if (payload.type == NotificationType.CREDIT) {
      eventBus.post(TabChangedEvent(Section.AWARDS))
    }
  }

  /**
   * Chooses between two paths. A non-blank URI goes to the URI handler, whose errors become Unit.
   * Otherwise the menu for the deep link id is loaded, the target is found, and the result or
   * error goes to menuNavigationReceiver. The error logger below runs only if a failure escapes
   * these handlers.
   */
  fun handleDeepLink(deepLink: DeepLink) {
    val anchorPresenter = presenter as AnchorPresenter
    val uri = deepLink.uri
    val single: Single<Any> = if (!uri.isNullOrBlank()) {
      anchorPresenter.deepLinkUriHandlerProvider.get()
        .deepLinkCompletable(uri)
        .toSingle<Any> { Unit }
        .onErrorReturn { }
    } else {
      anchorPresenter.personalDataManager
        .loadMenu(deepLink.id, false)
        .map { menu -> menu.findDeepLinkTarget(deepLink) }
        .map<Any> { anchorPresenter.menuNavigationReceiver.onMenuResponse(it) }
        .onErrorReturn { anchorPresenter.menuNavigationReceiver.onMenuError(it) }
    }
    val disposable = single.subscribe(
      {},
      { throwable -> logger.e(throwable) { "Error getting menu when opening deep link" } }
    )
    disposables.add(disposable)
  }

  /**
   * Logs the pull-to-refresh event and runs the check-in pipeline without the progress-bar step
   * from refreshCheckInState. The returned subject completes when that pipeline ends for any
   * reason, so it never errors. A CompletableSubject keeps its completion, so a caller that
   * subscribes late still sees it.
   */
  override fun destroy(): Completable {
    AnalyticsTracker.logEvent("Anchor_Screen_Pull_To_Refresh")
    val completable = CompletableSubject.create()
    val disposable = buildCheckInCompletable()
      .doFinally { completable.onComplete() }
      .subscribeAndLog()
    disposables.add(disposable)
    return completable
  }

  override val activityTitle: String? get() = null

  override fun createBindingInflater(): BindingInflater {
    return MainBindingInflater
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val payload: PushNotification?
    val arguments = arguments
    // Missing arguments or a missing flag count as false, so the dialog is shown by default.
    val shouldSkipAlert = arguments != null && arguments
      .getBoolean(NOTIFICATION_SKIP_ALERT, false)
    var pushNotification: PushNotification?
    if (arguments != null && arguments
        .containsKey(NOTIFICATION_PAYLOAD)
    ) {
      pushNotification = arguments.getParcelableCompat<PushNotification>(
        NOTIFICATION_PAYLOAD,
        PushNotification::class.java
      )
      payload = pushNotification
    } else {
      payload = null
    }
    // With a payload, the system notification is cancelled using its id as tag and the id's hash
    // as number. The dialog path returns early, and neither payload path starts the check-in
    // refresh; only a launch without a payload does.
    if (payload != null) {
      val notificationId = payload.id
      notificationsManager.notificationHelper.notificationManager
        .cancel(notificationId, notificationId.hashCode())
      if (!shouldSkipAlert) {
        showNotificationDialog(payload)
        return
      } else {
        val pushData = payload.deepLink
        if (pushData != null) {
          handleDeepLink(pushData)
        }
      }
    } else {
      lifecycleScope.launch { refreshCheckInState() }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Uses the fragment's layoutInflater property with the layout config and module item factory;
    // the root of the result becomes the fragment's view.
    layoutEngineResult = layoutManager.engine.inflate(
      layoutInflater,
      container,
      layoutManager.layoutConfig,
      moduleItemFactory
    )
    return layoutEngineResult.getRoot()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposing ends the endless prompt subscription, which triggers onPromptStopped through its
    // doFinally.
    autoCheckInDisposable?.dispose()
    autoCheckInDisposable = null
    nearbyLocationViewModel.disposables.clear()
  }

  @EventHandler
  fun onExternalLoyaltyAccountCreated(event: ExternalLoyaltyAccountCreatedEvent) {
    eventBus.post(TabChangedEvent(Section.AWARDS))
  }

  override fun onPause() {
    super.onPause()
    // Mirrors the register call at the end of onResume, so the event handlers receive events only
    // while the fragment is resumed.
    busRegistry.unregister(this)
  }

  @EventHandler
  fun onRemoteNotificationReceivedEvent(event: RemoteNotificationReceivedEvent) {
    AnalyticsTracker.trackEvent("Notification_Received_On_Anchor")
    showNotificationDialog(event.notification)
  }

  override fun onResume() {
    super.onResume()
    // Either coarse or fine location permission counts as granted for the user property.
    val granted = permissionsManager.isGranted(Permission.LOCATION_COARSE) ||
      permissionsManager.isGranted(Permission.LOCATION_FINE)
    AnalyticsTracker.analytics.setUserProperty(
      "location_permission",
      if (granted) "granted_in_use" else "denied"
    )
    activity?.toggleScreenOnFlag()
    val anchorPresenter = presenter as AnchorPresenter

    val userRefreshManager = anchorPresenter.userRefreshManager.get()
    if (userRefreshManager.session.isLoggedIn()) {
      // The refresh runs only for a logged-in session, and its subscription joins the refresh
      // manager's disposables rather than the fragment's.
      userRefreshManager.disposables += userRefreshManager.userRepository.refreshUser().subscribeQuietly()
    }

    val settingsHolder = anchorPresenter.tenantSettingsHolder.get()
    // Both launches run in the settings holder's own scope: one refreshes tenant settings and the
    // other promoted products.
    settingsHolder.scope.launch { settingsHolder.refreshTenantSettings() }
    val promotedProductsHolder = anchorPresenter.tenantSettingsHolder.get()
    promotedProductsHolder.scope.launch { promotedProductsHolder.refreshPromotedProducts() }

    val checkInListLoader = anchorPresenter.checkInListLoader.get()
    if (checkInListLoader.session.isLoggedIn()) {
      val checkInService = checkInListLoader.checkInService
      // Assumes a logged-in session always has a user id; a null id throws here.
      val userId = checkInService.userStore.getUserId()!!
      // Fetches the user's check-ins off the main thread, retries once connectivity returns, saves
      // them, and calls onLoadFinished however the load ends. The disposable is kept on the
      // loader, not in the fragment's disposables.
      val disposable = checkInService.apiFactory.create(UsersApi::class.java)
        .getUserCheckins(userId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext { error: Throwable -> Single.error(error) }
        .compose(RxTransformers.retryWhenConnected(checkInService.connectivityMonitor))
        .compose(RxTransformers.logErrors(null))
        .doOnSuccess { checkInService.saveCheckIns(it) }
        .map { it.checkIns }
        .doFinally { checkInListLoader.onLoadFinished() }
        .subscribe({}, {})
      checkInListLoader.loadDisposable = disposable
    }

    // Requests the in-app review flow once, when the tenant allows it and the user qualifies
    if (!anchorPresenter.isModalPopped) {
      val reviewPrompt = anchorPresenter.inAppReviewManager
      val canRequestReview = reviewPrompt.reviewManager != null &&
        reviewPrompt.settingsRepository.getTenantSettings()?.inAppReviewEnabled == true &&
        reviewPrompt.preferences.getBoolean("user_is_good_to_review", false)
      if (canRequestReview) {
        AnalyticsTracker.logEvent("Review_Info_Requested")
        reviewPrompt.reviewManager
          ?.requestReviewFlow()
          ?.addOnCompleteListener { task -> reviewPrompt.onReviewInfoReceived(task) }
      }
      anchorPresenter.isModalPopped = canRequestReview
    }

    // Registered last, after the resume work has been started.
    busRegistry.register(this)
  }

  @EventHandler
  fun onUserCheckInStatusChanged(event: UserCheckInStatusChangedEvent) {
    // After forwarding the status to the module items, posts a tab change for the marketing,
    // primary action and awards sections.
    moduleItemFactory.onCheckInStatusChanged(event.status)
    eventBus.post(TabChangedEvent(Section.MARKETING))
    eventBus.post(TabChangedEvent(Section.PRIMARY_ACTION))
    eventBus.post(TabChangedEvent(Section.AWARDS))
  }

  @EventHandler
  fun userTabChanged(event: UserTabChangedEvent) {
    val moduleItemFactory = moduleItemFactory
    val orderResponse = event.order
    val hasOrder = orderResponse != null
    // Each call-to-action may be absent, in which case it is skipped. Both become active exactly
    // when the event carries an order, and their active text is set either way.
    moduleItemFactory.currentOrderCta?.apply {
      active = hasOrder
      activeText = moduleItemFactory.context.getString(R.string.view_current_order)
    }
    val moduleItemFactory2 = this.moduleItemFactory
    val hasPendingOrder = orderResponse != null
    moduleItemFactory2.pendingOrderCta?.apply {
      active = hasPendingOrder
      activeText = moduleItemFactory2.context.getString(R.string.view_pending_order)
    }
  }

  override fun setupViews() {
    layoutManager.binder.bind(layoutEngineResult)
    // Index 0 places the account entry above every other module.
    layoutEngineResult.moduleContainer.addView(account.AccountEntry.view(requireContext()), 0) // the account screen's entry

    primaryButton = requireView().findViewById(R.id.purchase_button)
    progressBar = requireView().findViewById(R.id.check_in_progress_bar)

    primaryButton?.setOnClickListener { buttonView ->
      presenter.onPurchaseButtonClicked(buttonView)
    }

    // Starts the presenter's menu fetch as soon as the views are bound.
    presenter.fetchMenu()
    // Starts the nearby-venue search (NearbyLocationViewModel names it onStop).
    nearbyLocationViewModel.onStop()
    app.dob.promptForBirthDate(nearbyLocationViewModel, this) // the date-of-birth prompt for a guest without one

    // The presenter's loading state drives the same progress bar and button as the check-in
    // pipeline. These collectors are tied to the view lifecycle, so they stop when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      (presenter as AnchorPresenter).loadingState.collect { isLoading ->
        progressBar?.visibility = if (isLoading) View.VISIBLE else View.GONE
        primaryButton?.isEnabled = !isLoading
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      (presenter as AnchorPresenter).refreshRequests.collect {
        // Each refresh request from the presenter starts a new, separate check-in refresh.
        refreshCheckInState()
      }
    }

    // The module items' open order texts follow the tracked pre-order (with its time slot) and
    // order-to-table order while the screen is resumed.
    viewLifecycleOwner.lifecycleScope.launch { orderFlowLauncher(this@AnchorFragment) }
    viewLifecycleOwner.lifecycleScope.launch { ottFlowLauncher(this@AnchorFragment) }
  }

  companion object : LogCompanion {
    override val tag: String = "fragMain"

    /** The companion under the name Kotlin callers read it by. */
    val companion: LogCompanion get() = this

    /**
     * Static entry point that lets callers outside the class start the private auto check-in
     * prompt.
     */
    @JvmStatic
    fun startAutoCheckInPrompt(anchorFragment: AnchorFragment) {
      anchorFragment.startAutoCheckInPrompt()
    }

    /**
     * Argument keys read in onCreate: the parcelable notification payload and the flag that skips
     * its dialog.
     */
    private const val NOTIFICATION_PAYLOAD = "notification_payload"
    private const val NOTIFICATION_SKIP_ALERT = "notification_skip_alert"
  }
}
