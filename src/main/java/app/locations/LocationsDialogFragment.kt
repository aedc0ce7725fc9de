/*
 * A dialog that lists locations and shows them on a map so that one can be picked. onCreate reads
 * the locations and item type from the arguments. setupViews then styles the views, fills the list
 * with favourite flags from the stored user and asks the map fragment for its map; the map's
 * callback adds markers and records them in markerLocations. Tapping a marker's info window looks
 * its location up there, passes it to mapController and closes the dialog. On dismiss a
 * soft-referenced runnable runs at most once, and onDestroy drops the callbacks.
 */
package app.locations

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ConfigDataManager
import app.checkin.DialogDismissAction
import app.credential.secondary.LambdaDispatcher
import app.credential.secondary.LocationsAdapterFactory
import app.credential.secondary.PickerCancelSignal
import app.databinding.DialogLocationsBinding
import app.drawable.MapMarkerController
import app.buttons.ButtonType as ItemType
import app.location.summary.SummarisedLocationData
import app.response.AppUtils
import app.storage.PepperPreferences
import app.util.BundleUtils
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.smartlook.android.core.api.extension.setSensitive
import com.dorvono.peppersdk.model.locations.Location
import java.lang.ref.SoftReference

class LocationsDialogFragment : HiltBaseFragment<DialogLocationsBinding>(), GoogleMap.OnInfoWindowClickListener {
    /**
     * Set in setupViews from the child fragment container; null until then.
     */
    var mapFragment: SupportMapFragment? = null

    /**
     * Receives the picked location from onInfoWindowClick; it is cleared in onDestroy, after which
     * a tap only closes the dialog.
     */
    var mapController: LambdaDispatcher? = null

    @JvmField var mapStateHolder: DialogDismissAction? = null

    @JvmField var lazyInitializer: PickerCancelSignal? = null

    /**
     * Held softly: if nothing else keeps the runnable alive it may be collected, and onDismiss
     * then runs nothing.
     */
    var dismissListener: SoftReference<Runnable>? = null

    var itemType: ItemType? = null

    lateinit var storageHelper: PepperPreferences

    lateinit var configDataManager: ConfigDataManager
    /**
     * Empty until onCreate reads the arguments, and stays empty when there are none.
     */
    var locations: List<Location> = emptyList()
    /**
     * LocationMarkersCallback fills this with one entry per added marker; it is cleared at the
     * start of setupViews, and its insertion order follows the location list.
     */
    val markerLocations: MutableMap<MapMarkerController, Location> = LinkedHashMap<MapMarkerController, Location>()


    /**
     * Built by LocationsAdapterFactory with this fragment the first time value is read.
     */
    @Suppress("UNCHECKED_CAST")
    val adapterLazy: Lazy<LocationsAdapter> = lazy(
        LocationsAdapterFactory(
            this)
    ) as Lazy<LocationsAdapter>

    // Computed once at construction, before the arguments are read.
    val screenTag: String = itemType?.let { type -> "LocationsDialogFragment:$type" }
        ?: "LocationsDialogFragment"

    fun createBindingInflater(): (
        LayoutInflater, ViewGroup?, Boolean
    ) -> DialogLocationsBinding = LocationsDialogInflater.INFLATER


    fun getScreenName() = screenTag

    // The dialog base's names for the two above.
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLocationsBinding = createBindingInflater()

    override val dialogTag: String
        get() = getScreenName()

    /**
     * A tapped marker's info window picks its venue: the venue goes to the picker's result and the
     * dialog closes. A marker without a venue does nothing.
     */
    override fun onInfoWindowClick(marker: Marker) {
        // The lookup key is a new MapMarkerController wrapped around the tapped marker, so whether
        // it finds an entry depends on how MapMarkerController defines equality.
        val location = markerLocations[MapMarkerController(marker)] ?: return
        mapController?.invoke(location)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = getArguments()
        // Without arguments the dialog closes at once, locations stays empty and itemType stays
        // null.
        if (bundle == null) {
            dismissAllowingStateLoss()
            return
        }
        val locationsBundle = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val savedLocations = BundleUtils.getSerializable(locationsBundle, "locations", ArrayList::class.java) as List<Location>?
        val resolvedLocations = if (savedLocations != null) savedLocations else emptyList()
        locations = resolvedLocations
        val itemTypeBundle = requireArguments()
        itemType = BundleUtils.getSerializable(itemTypeBundle,
            "itemType",
            ItemType::class.java) as ItemType?
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, a late info-window tap has no controller to call.
        mapController = null
        mapStateHolder = null
        dismissListener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        val reference = dismissListener
        if (reference != null) {
            // get() returns null once the runnable has been collected or the reference cleared, so
            // the runnable runs at most once for each reference that is set.
            val runnable = reference.get()
            runnable?.run()
        }
        val clearedReference = dismissListener
        // The field keeps the cleared reference; only assigning a new reference arms the listener
        // again.
        clearedReference?.clear()
        super.onDismiss(dialog)
    }


    override fun setupViews() {
        // Removes entries from an earlier view so the map callback below starts from an empty
        // lookup.
        markerLocations.clear()
        // 2131362446 is the same ID the binding uses for mapContainer; the cast throws if no
        // SupportMapFragment is found there.
        val fragment =
            childFragmentManager.findFragmentById(2131362446)
        mapFragment = fragment as SupportMapFragment
        val view = mapFragment?.view
        view?.isClickable = false
        val viewBinding = binding
        viewBinding.mapContainer.setSensitive(true)
        val titleText = viewBinding.titleText
        uiDecorator.applyTextSecondaryColors(titleText)
        val subtitleText = viewBinding.subtitleText
        uiDecorator.applyTextViewColors(subtitleText)
        val pickAnotherButton = viewBinding.pickAnotherButton
        uiDecorator.applyButtonColors(pickAnotherButton)
        val actionButton = viewBinding.actionButton
        uiDecorator.applyPepperButtonColors(actionButton)
        val inaccurateLocationIcon = viewBinding.inaccurateLocationIcon
        // requireArguments throws when there are no arguments, unlike the null-safe read for
        // pickAnother below; the icon shows only when inaccurateLocation is true.
        AppUtils.setVisibleOrGone(inaccurateLocationIcon, requireArguments().getBoolean("inaccurateLocation", false))
        val tint = AppUtils.colorStateListOf(uiDecorator.palette.tintColor)
        inaccurateLocationIcon.setImageTintList(tint)
        uiDecorator.applyCornerRadius(inaccurateLocationIcon, false)
        // One listener class serves all three views, told apart by the index 0, 1 or 2.
        pickAnotherButton.setOnClickListener(LocationsDialogClickListener(this, 0))
        actionButton.setOnClickListener(LocationsDialogClickListener(this, 1))
        inaccurateLocationIcon.setOnClickListener(LocationsDialogClickListener(this, 2))
        val arguments = getArguments()
        AppUtils.setVisibleOrGone(pickAnotherButton, if (arguments != null) arguments.getBoolean("pickAnother") else false)
        val locationsList = viewBinding.locationsList
        locationsList.setAdapter(adapterLazy.value)
        // CHECKIN gets its own title and subtitle; any other type, including null when no itemType
        // was passed, gets the other pair.
        when (itemType) {
            ItemType.CHECKIN -> {
                titleText.setText(2131952220)
                subtitleText.setText(2131952221)
            }

            else -> {
                titleText.setText(2131952218)
                subtitleText.setText(2131952219)
            }
        }
        val currentLocations = locations
        // The list and the map are filled only while the fragment is attached; otherwise both are
        // left empty.
        if (isAdded()) {
            val preferences = storageHelper
            val loggedIn = preferences.isLoggedIn()
            // When logged out, or when no user is stored, there are no favourites, so no row shows
            // the check mark.
            val favourites = if (loggedIn) {
                val user = storageHelper.getUser()
                user?.favouriteLocations ?: emptyList()
            } else {
                emptyList()
            }
            val adapter = adapterLazy.value
            // A row is flagged as a favourite when the user's favourite IDs contain the location's
            // id.
            val items = locations.map { location ->
                SummarisedLocationData(
                    location,
                    favourites.contains(location.id),
                )
            }
            adapter.submitList(items)
            val currentMapFragment = mapFragment
            // Kind 0 makes the callback treat this fragment as its target, fill markerLocations
            // and register this fragment as the info-window listener.
            currentMapFragment?.getMapAsync(LocationMarkersCallback(0, currentLocations, this))
        }
    }
}
