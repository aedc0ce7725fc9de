/*
 * Shows one venue's details. onCreate reads the venue id from the arguments or saved state and
 * asks the repository to load it. setupViews styles the views, wires every clickable view to a
 * LocationLinkClickListener, and feeds the presenter's venue and loading flows to
 * LocationStateObserver. The title, the check-in and tab buttons and their idle labels are exposed
 * under the names LocationBinder and LocationLinkClickListener read. Check-out events from
 * EventBus relabel the check-in button, and onDestroyView drops the button references.
 */
package app.location.details

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.asLiveData
import androidx.transition.TransitionManager
import app.actions.OrderCoordinator
import app.analytics.AnalyticsTracker
import app.analytics.DialogFactory
import app.base.BaseFragmentContract
import app.checkout3.WindowUtils
import app.databinding.LocationBinding
import app.location.CheckInEvent
import app.response.AppUtils
import app.rx.FunctionConsumer
import app.storage.PepperPreferences
import navigation.AppNavigator
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.checkin.CheckIn
import app.checkin.getLocation
import com.dorvono.peppersdk.model.locations.Location
import javax.inject.Inject

class LocationsDetailsFragment :
    HiltBaseFragment<LocationsDetailsFragment, LocationDetailsViewModel, LocationBinding>(),
    BaseFragmentContract {

    val fragmentTag = "fragLocationsDetails"

    // Line count of the description while it is collapsed
    val collapsedMaxLines: Int by lazy(DescriptionLinesProvider(this, 0))

    /**
     * Injected before use; setupViews and session() read it, and reading it before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pepperStorageHelper: PepperPreferences

    /**
     * Null until set through checkInBtn and again after onDestroyView; updateCheckInButton does
     * nothing while it is null.
     */
    var checkInButton: PepperButton? = null
    var secondaryButton: PepperButton? = null
    val self = this
    /**
     * Idle label for the tab button, set through tabsBtnText.
     */
    var extraText: String? = null
    /**
     * Returned as activityTitle; empty until a venue name arrives through sharedLocation.
     */
    var pageTitle: String = ""

    @Inject
    lateinit var ctaListenerFactory: OrderCoordinator
    /**
     * Label the check-in button shows when the user is not checked in at this venue; set through
     * checkInBtnText and restored by updateCheckInButton.
     */
    var fallbackText: String? = null

    /**
     * Compares the check-in's locationId with the loaded venue's id. A check-in with locationId
     * "42" while venue "42" is shown sets the checked-out label. A null check-in, another venue's
     * check-in, or no loaded venue restores fallbackText.
     */
    fun updateCheckInButton(location: CheckIn?) {
        if (checkInButton != null) {
            if (location != null && location.locationId == presenter.locationLiveData.value?.id) {
                checkInButton?.setText(R.string.label_checked_out)
                // Returns so that the fallback label below does not overwrite the checked-out one.
                return
            }
            checkInButton?.setText(fallbackText)
        }
    }

    override fun setupViews() {
        // Starts the presenter's favourite-state collection before any view is wired.
        presenter.onStop()
        binding.run {
            WindowUtils.applyBottomPadding(root, 0, 0)

            // The star is styled only when the user is logged in and the configuration enables
            // favourites; otherwise it is hidden and the main button takes the whole row.
            val isLoggedIn = pepperStorageHelper.isLoggedIn()
            val primaryButton = locationDetailsMainButton
            val starButton = locationFavouriteButton

            if (isLoggedIn && configDataManager.isFavouritesEnabled()) {
                val checked = getString(R.string.location_star_switch_on_state)
                val unChecked = getString(R.string.location_star_switch_off_state)

                val palette = uiDecorator.palette
                starButton.setCornerRadius(uiDecorator.cornerRadius.toInt())
                starButton.checkedText = checked
                starButton.uncheckedText = unChecked

                starButton.text = unChecked
                starButton.strokeWidth = AppUtils.dpToPx(2f, starButton.resources).toInt()
                starButton.strokeColor = AppUtils.colorStateListOf(palette.buttonColor)
                // The colour pairs are swapped between states: checked shows textColor on
                // backgroundColor, unchecked shows buttonTextColor on buttonColor, and the icon
                // tint follows the text colour.
                starButton.setTextColor(
                    AppUtils.createColorStateList(
                        intArrayOf(android.R.attr.state_checked) to palette.textColor,
                        intArrayOf() to palette.buttonTextColor
                    )
                )
                starButton.backgroundTintList = AppUtils.createColorStateList(
                    intArrayOf(android.R.attr.state_checked) to palette.backgroundColor,
                    intArrayOf() to palette.buttonColor
                )
                starButton.iconTint = AppUtils.createColorStateList(
                    intArrayOf(android.R.attr.state_checked) to palette.textColor,
                    intArrayOf() to palette.buttonTextColor
                )
                // Starts unstarred, matching the unchecked text set above.
                starButton.setStar(false)
            } else {
                // Without the star, the main button gets full width and wrapped height.
                primaryButton.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
                // Hidden as GONE rather than invisible, so the star leaves no gap beside the main
                // button.
                AppUtils.setVisibleOrGone(
                    starButton,
                    false
                )
            }

            uiDecorator.applyCornerRadius(
                addressMap,
                false
            )

            // Starts collapsed; toggleMaxLines later tells expanded from collapsed by comparing
            // against Int.MAX_VALUE.
            binding.locationDetailsDescriptionTxt.maxLines = collapsedMaxLines

            binding.locationDetailsDescriptionTxt.run(uiDecorator::applyTextViewColors)

            uiDecorator.applyButtonColors(primaryButton)
            binding.locationDetailsMembershipHeaderText.run {
                uiDecorator.applyTextAccentColors(this)
                backgroundTintList =
                    AppUtils.colorStateListOf(uiDecorator.palette.backgroundColor)
            }
            binding.locationDetailsAddressText.run(uiDecorator::applyTextAccentColors)
            binding.locationDetailsWebsiteText.run(uiDecorator::applyTextAccentColors)
            binding.locationDetailsWebsiteLabelText.run(uiDecorator::applyTextAccentColors)

            // Each clickable view passes its own code to LocationLinkClickListener, which picks
            // the action by that code; codes 0 to 13 are each used exactly once in this method.
            binding.locationDetailsWebsiteText.setOnClickListener(LocationLinkClickListener(this@LocationsDetailsFragment, 0))
            binding.locationDetailsWebsiteLabelText.setOnClickListener(LocationLinkClickListener(this@LocationsDetailsFragment, 11))
            binding.locationDetailsMainButton.setOnClickListener(LocationLinkClickListener(this@LocationsDetailsFragment, 12))
            binding.locationDetailsAddressText.setOnClickListener(LocationLinkClickListener(this@LocationsDetailsFragment, 9))

            binding.locationDetailsMapImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    1
                )
            )
            binding.locationDetailsAddressImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    2
                )
            )
            binding.locationDetailsCallImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    3
                )
            )
            binding.locationDetailsWebsiteImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    4
                )
            )
            binding.locationDetailsWebsiteLinkImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    5
                )
            )
            binding.locationDetailsPeppersImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    6
                )
            )
            binding.locationDetailsSeeMoreImage.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    7
                )
            )
            // Code 8 is attached even when the star is hidden, but a GONE view receives no taps.
            binding.locationFavouriteButton.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    8
                )
            )
            binding.locationDetailsDescriptionTxt.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    13
                )
            )
            binding.locationDetailsMembershipHeaderText.setOnClickListener(
                LocationLinkClickListener(
                    this@LocationsDetailsFragment,
                    10
                )
            )
            // Both flows are observed as LiveData bound to viewLifecycleOwner, so
            // LocationStateObserver runs only while the view is started and is removed when the
            // view is destroyed; code 0 serves the venue and code 1 the loading flag.
            presenter.locationFlow.asLiveData().observe(
                viewLifecycleOwner,
                FunctionObserver(LocationStateObserver(this@LocationsDetailsFragment, 0), 1)
            )
            presenter.loadingLiveData.asLiveData().observe(
                viewLifecycleOwner,
                FunctionObserver(LocationStateObserver(this@LocationsDetailsFragment, 1), 1)
            )
        }
    }

    fun onDirectionsClick() {
        presenter.apply {
            // Does nothing, not even the analytics event, while no venue is loaded.
            val location: Location = locationLiveData.value ?: return
            AnalyticsTracker.trackEvent("Location_Directions_Tapped")
            externalLinksUtils.openInMaps(location)
        }
    }

    fun toggleMaxLines() {
        // Int.MAX_VALUE marks the expanded state; any other value counts as collapsed.
        val isExpanded = binding.locationDetailsDescriptionTxt.maxLines == Int.MAX_VALUE

        // Must run before maxLines changes so that the resize inside the root is animated.
        TransitionManager.beginDelayedTransition(binding.root, null)

        // If collapsedMaxLines were 3, a value of 3 becomes Int.MAX_VALUE, and Int.MAX_VALUE
        // becomes 3 again.
        binding.locationDetailsDescriptionTxt.maxLines = when (isExpanded) {
            true -> collapsedMaxLines
            else -> Int.MAX_VALUE
        }
    }

    override val activityTitle: String
        get() = pageTitle

    override fun createViewContract() = self

    /**
     * The inflater object builds the LocationBinding and throws if a required view is missing.
     */
    override fun createBindingFactory() = LocationsDetailsInflater

    @org.greenrobot.eventbus.Subscribe
    fun onUserCheckedOut(event: CheckInEvent) {
        // Relabels the check-in button for each CheckInEvent received; while no button is set,
        // nothing changes.
        updateCheckInButton(event.checkIn)
    }

    override val screenName get() = fragmentTag

    override fun onDestroyView() {
        super.onDestroyView()
        // These buttons belong to the destroyed view; clearing them makes updateCheckInButton a
        // no-op until new ones are set.
        checkInButton = null
        secondaryButton = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments take priority; saved state is used only when there are no arguments.
        val bundle = arguments ?: savedInstanceState

        // Id of the venue to show; null when the chosen bundle lacks it.
        val location = bundle?.getString("location", null)

        // A missing or blank id closes the screen through the back dispatcher instead of loading
        // anything.
        if (!location.isNullOrBlank()) {
            presenter.apply {
                // Skips the request when the presenter already holds this venue, for example when
                // the fragment is created again over the same presenter.
                if (locationLiveData.value != null && location == locationLiveData.value?.id) {
                    return
                }
                // The loading dialog is built from the presenter's factory and passed to
                // getLocation along with the id.
                val loading = DialogFactory.createLoading(loadingManager, R.string.loading_location)
                // Success goes to LocationResultHandler with code 0 and failure to the same class
                // with code 1, both bound to the presenter.
                val disposable = sdkHelper.getLocation(location, loading).subscribe(
                    FunctionConsumer(18, LocationResultHandler(this, 0)),
                    FunctionConsumer(19, LocationResultHandler(this, 1))
                )
                // Kept in the presenter's disposables so that the request is disposed along with
                // them.
                disposables.add(disposable)
            }
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    // LocationBinder and LocationLinkClickListener name this screen's state and actions so.
    /** The venue's name, which becomes the screen title (updateToolbar). */
    var sharedLocation: String?
        get() = pageTitle
        set(value) {
            // A null name is stored as an empty title.
            pageTitle = value ?: ""
        }

    fun updateToolbar() = updateActivityTitle()

    /** The venue's check-in button, and its label while not checked in here. */
    var checkInBtn: PepperButton?
        get() = checkInButton
        set(value) {
            checkInButton = value
        }
    var checkInBtnText: String?
        get() = fallbackText
        set(value) {
            fallbackText = value
        }

    /** The venue's tab button, and its label while no tab is open here. */
    var tabBtn: PepperButton?
        get() = secondaryButton
        set(value) {
            secondaryButton = value
        }
    var tabsBtnText: String?
        get() = extraText
        set(value) {
            extraText = value
        }

    fun session(): PepperPreferences = pepperStorageHelper

    /**
     * navigator() and router() return the same navigator.
     */
    fun navigator(): AppNavigator = navigationCallback

    fun router(): AppNavigator = navigationCallback

    fun openMap() = onDirectionsClick()

    fun toggleDescription() = toggleMaxLines()

    /** Styles each venue button by its placement before LocationBinder adds it to the container. */
    fun buttonBar() = LocationButtonBar(uiDecorator)
}
