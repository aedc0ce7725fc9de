/*
 * Builds the content of one home-screen module as a horizontal row of child views, and sets its
 * height from a banner size. bindModule stores the module and item factory, then switches on the
 * module type. A map module gets a map card centred on the user or the module's region. A loyalty
 * module gets a balance card that loads its balance from the loyalty API. CTA and static modules
 * get one child per item, and a Secret DJ module gets a card chosen by login state; any other type
 * adds no children. onMeasure reads the stored module, so bindModule has to run before the first
 * measure pass.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import adapters.FunctionAdapter
import api.LoyaltyApi
import callbacks.DefaultCallback
import clicks.ClickAction
import app.analytics.ConfigDataManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import fallbacks.ErrorFallback
import app.actions.HomeAction as ActionClickHandler
import homescreen.AwardClickHandler
import app.actions.BalanceStateHandler as BalanceResultHandler
import app.actions.LoyaltyBalanceView
import app.actions.ModuleItemViewFactory
import app.actions.ModuleView
import app.actions.MapCameraCallback as MoveCameraCallback
import app.actions.RxCallbackAdapter
import androidx.viewbinding.ViewBindings
import listeners.ClickListenerAdapter
import timber.log.Timber
import app.math.MathConstants
import app.modules.BannerSize
import enums.ModuleType
import progress.ProgressAction
import androidx.core.content.ContextCompat as DrawableLoader
import rxutils.ConsumerAdapter
import rxutils.RxTransformers
import ui.ViewHelpers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.card.MaterialCardView
import com.elnono.secretdj.SecretDjUiModuleFactory
import com.elnono.secretdj.ui.view.ISecretDJAnchorView
import com.smartlook.android.core.api.extension.setSensitive
import com.dorvono.peppersdk.model.api.LoyaltyBalanceResponse
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.awards.AwardPoints
import com.dorvono.peppersdk.model.awards.AwardVisualisation
import com.dorvono.peppersdk.model.view.Module

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

/**
 * As a ModuleView, getContainer returns this layout itself, so callers add views to the same row
 * that bindModule fills.
 */
class FlowLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), ModuleView {
    lateinit var moduleItemFactory: ModuleItemViewFactory
    /**
     * Set only by bindModule. Reading either field earlier, as onMeasure does with module, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var module: Module

    override fun getContainer(): ViewGroup = this

    /**
     * Children sit side by side, so CTA and static items share one row.
     */
    init {
        orientation = HORIZONTAL
    }

    override fun bindModule(
        module: Module,
        moduleItemFactory: ModuleItemViewFactory,
        storageHelper: PepperPreferences,
        pepperSdk: AppRepository,
        configDataManager: ConfigDataManager
    ) {
        // Nothing is removed first, so every call appends children to whatever this layout already
        // holds.
        this.module = module
        this.moduleItemFactory = moduleItemFactory

        val items = module.items
        val properties = module.properties
        when (module.type) {
            ModuleType.MAP -> {
                val factory = this.moduleItemFactory
                // Inflated with attachToRoot false, so the card is fully set up before the addView
                // at the end of this branch attaches it.
                val root = LayoutInflater.from(context).inflate(2131558658, this, false)
                // If the map view is missing, binding stops with a NullPointerException that names
                // the expected resource, rather than failing later on a null.
                val mapView = ViewBindings.findChildViewById<View>(root, com.elnono.tenants.tenantname.R.id.mapView) as MapView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + root.resources.getResourceName(2131362445)
                    )
                val card = root as MaterialCardView
                mapView.setSensitive(true)
                val location = factory.locationProvider.getLastLocation()
                if ("MapView".isBlank()) {
                    Timber.d("init() called")
                } else {
                    val tree = Timber.Forest
                    tree.tag("MapView")
                    tree.d("init() called")
                }
                // The last known device location takes priority, and the region centre from the
                // module properties is only a fallback.
                var latLng: LatLng? = null
                if (location != null) {
                    latLng = LatLng(location.latitude, location.longitude)
                } else if (properties != null) {
                    val region = properties.region
                    if (region != null) {
                        latLng = LatLng(region.latitude, region.longitude)
                    }
                }
                // Without a user location the zoom level is derived from the region's radius
                var zoom = 12.0f
                if (location == null && properties != null) {
                    val region = properties.region
                    if (region != null) {
                        // LOG_BASE cancels out, leaving zoom = 13 + 1.5 × ln(width / 0.04) /
                        // ln(0.4). A width of 0.04 gives 13 and a width of 0.1 gives 11.5, so
                        // wider regions zoom further out.
                        val log = Math.log(0.04)
                        val logBase = MathConstants.LOG_BASE
                        val minZoomLog = log / logBase
                        val scale = 1.5 / (minZoomLog - Math.log(0.1) / logBase)
                        zoom = (Math.log(region.width) / logBase * scale + (13.0 - minZoomLog * scale)).toFloat()
                    }
                }
                // With neither a location nor a region, the camera is not moved. With a device
                // location, the zoom stays at 12.
                if (latLng != null) {
                    mapView.getMapAsync2(MoveCameraCallback(latLng, zoom))
                }
                // Must be assigned before the addView below attaches the card, because MapView
                // registers with this manager only in onAttachedToWindow.
                mapView.nearbyLocationsManager = factory.nearbyLocationsManager
                root.findViewById<SimpleLocationView>(com.elnono.tenants.tenantname.R.id.simple_location_card)?.bind(factory.nearbyLocationsManager, factory.configDataManager)
                val clickHandler = ActionClickHandler(factory.actionHandler, 0)
                val defaultCallback = DefaultCallback(20)
                val clickAction = ClickAction(clickHandler, defaultCallback, 1)
                // setOnMapClickListener only stores this listener on the map view.
                mapView.setOnMapClickListener(ClickListenerAdapter(19, clickAction))
                factory.viewColorizer.colorize(card, false)
                addView(card)
            }
            ModuleType.LOYALTY_CARD -> {
                val factory = this.moduleItemFactory
                val preferences = factory.storageHelper
                val loggedIn = preferences.isLoggedIn()
                val resourceManager = factory.resourceManager
                val view: MaterialCardView
                // Logged-out users get a placeholder card instead of a balance.
                if (!loggedIn) {
                    view = factory.createPlaceholderView(this, resourceManager.getMipmapDrawable("awards_placeholder"))
                } else {
                    val configManager = factory.configDataManager
                    // When the configuration requires an identifier, a user without a non-blank
                    // external loyalty id sees the incomplete-profile card. The early return skips
                    // the shared addView below, because view is never assigned on that path.
                    if (configManager.isIdentifierRequired()) {
                        val user = preferences.getCurrentUser()
                        val identifier = user?.externalLoyaltyId
                        if (identifier == null || identifier.isBlank()) {
                            val profileView = factory.createIncompleteProfileView(this)
                            addView(profileView)
                            return
                        }
                    }
                    val balanceView = LoyaltyBalanceView(
                        context,
                        factory.viewColorizer,
                        configManager,
                        factory.pepperSdk,
                        resourceManager
                    )
                    balanceView.module = module
                    val balanceConfig = balanceView.configDataManager
                    // Each field is copied from the configured visualisation. Title and subtitle
                    // go through resolveText; a missing overlay opacity becomes 0 and missing flags
                    // become false.
                    val title = ViewHelpers.resolveText(balanceConfig, properties?.awardVisualisation?.title, null)
                    val description = properties?.awardVisualisation?.description
                    // The award starts with zero points and an empty id; the balance itself comes
                    // from the request below.
                    val pointsValue = 0.0
                    val awardImageUrl = properties?.awardVisualisation?.backgroundImageUrl
                    val subtitle = ViewHelpers.resolveText(balanceConfig, properties?.awardVisualisation?.subtitle, null)
                    val showSubtitle = properties?.awardVisualisation?.randomiseStampPositions == true
                    val titleColor = properties?.awardVisualisation?.stampColor
                    val subtitleColor = properties?.awardVisualisation?.textColor
                    val backgroundColor = properties?.awardVisualisation?.stampImageUrl
                    val textAlignment = properties?.awardVisualisation?.textAlignment
                    val textPosition = properties?.awardVisualisation?.verticalAlignment
                    val visualisationDescription = properties?.awardVisualisation?.description
                    val descriptionColor = properties?.awardVisualisation?.nextCardProgressCopy
                    val imageUrl = properties?.awardVisualisation?.availableCardCopy
                    val imageOpacity = properties?.awardVisualisation?.backgroundOverlayOpacity ?: 0.0f
                    val pointsColor = properties?.awardVisualisation?.backgroundOverlayColor
                    val pointsText = properties?.awardVisualisation?.backgroundImageUrl
                    val backgroundImageUrl = properties?.awardVisualisation?.terms
                    val showPoints = properties?.awardVisualisation?.showExpiry == true
                    val visualisation = AwardVisualisation(
                        title, subtitle, null, showSubtitle, titleColor, subtitleColor, backgroundColor,
                        textAlignment, textPosition, visualisationDescription, descriptionColor, imageUrl,
                        imageOpacity, pointsColor, pointsText, backgroundImageUrl, showPoints, null, null, null
                    )
                    val awardPoints = AwardPoints()
                    balanceView.setUpWithAward(
                        Award(
                            "", title, description, null, pointsValue, awardImageUrl, 0, "", "",
                            visualisation, awardPoints, null, null, null
                        )
                    )
                    ViewHelpers.setVisible(balanceView.subtitleTwoTV, false)
                    // A missing balanceId becomes an empty scheme id, which is still sent to
                    // getLoyaltyBalance.
                    val schemeId = properties?.balanceId ?: ""
                    val sdk = balanceView.pepperSdk
                    val single: Single<LoyaltyBalanceResponse> =
                        sdk.serviceProvider.create(LoyaltyApi::class.java).getLoyaltyBalance(schemeId)
                    val progressSubject = balanceView.progressSubject
                    // The request runs on the io scheduler and results reach the main thread.
                    // Errors first pass through the ErrorFallback resume and the SDK error
                    // handler. progressSubject is driven on subscribe and again on finally, and
                    // the two BalanceResultHandler instances receive the success value and the
                    // error respectively.
                    val disposable: Disposable = single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(FunctionAdapter(13, ErrorFallback(9)))
                        .compose(RxTransformers.withErrorHandler(sdk.errorHandler))
                        .compose(RxTransformers.withDefaultHandling(null))
                        .doOnSubscribe(ConsumerAdapter(10, ProgressAction(10, progressSubject)))
                        .doFinally(ConsumerAdapter(11, progressSubject))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            RxCallbackAdapter(11, BalanceResultHandler(balanceView, 0)),
                            RxCallbackAdapter(12, BalanceResultHandler(balanceView, 1))
                        )
                    // The subscription is handed to the balance view's disposables, so clearing
                    // that container cancels the request.
                    balanceView.disposables += disposable
                    // One handler instance serves both the award info click and the award click.
                    val awardClickHandler = AwardClickHandler(factory.actionHandler, 3)
                    balanceView.setOnAwardInfoClickListener(awardClickHandler)
                    balanceView.setOnAwardClickListener(awardClickHandler)
                    view = balanceView
                }
                addView(view)
            }
            ModuleType.CTA -> {
                // A null item list adds nothing; otherwise each item becomes one child, in list
                // order.
                items?.forEach { item -> addView(this.moduleItemFactory.createCtaItem(item, this)) }
            }
            ModuleType.STATIC -> {
                items?.forEach { item -> addView(this.moduleItemFactory.createStaticItem(module, item, this)) }
            }
            ModuleType.SECRET_DJ -> {
                val factory = this.moduleItemFactory
                val card = MaterialCardView(context, null)
                factory.viewColorizer.colorize(card, false)
                val loggedIn = factory.storageHelper.isLoggedIn()
                val actionHandler = factory.actionHandler
                val secretDjView: ISecretDJAnchorView
                // Login state picks both the Secret DJ module variant and the action handler
                // variant bound to its click.
                if (loggedIn) {
                    secretDjView = SecretDjUiModuleFactory.createLoggedInModule(context, this, false)
                    ViewHelpers.setOnSafeClickListener(secretDjView.view, ActionClickHandler(actionHandler, 11))
                } else {
                    secretDjView = SecretDjUiModuleFactory.createLoggedOutModule(context, this, false)
                    ViewHelpers.setOnSafeClickListener(secretDjView.view, ActionClickHandler(actionHandler, 4))
                }
                secretDjView.setUnavailableImage(DrawableLoader.getDrawable(context, 2131231068))
                // -1 is MATCH_PARENT, so the module fills the card and the card fills its slot in
                // this layout.
                card.addView(secretDjView.view, FrameLayout.LayoutParams(-1, -1))
                card.layoutParams = FrameLayout.LayoutParams(-1, -1)
                addView(card)
            }
            else -> {
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Content width excludes horizontal padding. For example, a 1080 px width spec with 16 px
        // padding on each side passes 1048 to bannerMeasureSpec.
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec) - (paddingLeft + paddingRight)
        when (module.type) {
            // Map and loyalty cards are measured as DOUBLE banners whatever the module's display
            // setting; other types use module.display.bannerSize. Only the height spec is
            // replaced, and the width spec passes through unchanged.
            ModuleType.MAP, ModuleType.LOYALTY_CARD -> super.onMeasure(
                widthMeasureSpec,
                bannerMeasureSpec(BannerSize.DOUBLE, measuredWidth)
            )
            else -> super.onMeasure(widthMeasureSpec, bannerMeasureSpec(module.display.bannerSize, measuredWidth))
        }
    }
}
