/*
 * Binder stub that receives Google Maps listener callbacks and forwards them to app screens. Each
 * constructor fixes the interface descriptor and a kind from 0 to 3. handleOther switches on kind
 * and accepts only transaction code 1. It reads the arguments, checks that the parcel is fully
 * read, acts on the target and writes a no-exception reply.
 */
package app.maps

import android.os.Parcel
import app.actions.RxCallbackAdapter
import app.dispatch.RemoteStub
import app.locations.LocationsDialogFragment
import app.locations2.FragmentRef
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView

class MapListenerStub : RemoteStub {
    /**
     * 0 is marker click, 1 info window click, 2 camera move started and 3 map click, following the
     * constructors; it picks the branch in handleOther.
     */
    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(obj: FragmentRef) : super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 6) {
        this.kind = 0
        this.target = obj
    }

    /**
     * The Byte parameter is never read; it only separates this overload from the FragmentRef one
     * above.
     */
    constructor(obj: FragmentRef, b: Byte) : super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener", 6) {
        this.kind = 2
        this.target = obj
    }

    constructor(obj: RxCallbackAdapter) : super("com.google.android.gms.maps.internal.IOnMapClickListener", 6) {
        this.kind = 3
        this.target = obj
    }

    constructor(obj: LocationsDialogFragment) : super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 6) {
        this.kind = 1
        this.target = obj
    }

    // Dispatches the binder call to the listener selected by [kind]
    override fun handleOther(code: Int, inParcel: Parcel, outParcel: Parcel): Boolean {
        when (this.kind) {
            0 -> {
                if (code != 1) return false
                val markerStub = app.maps.aidl.MarkerHandleStub.asInterface(inParcel.readStrongBinder())
                app.maps.aidl.ParcelUtils.assertParcelConsumed(inParcel)
                val marker = app.marker.Marker(markerStub)
                val fragRef = this.target as app.locations2.FragmentRef
                val ldf = fragRef.fragment
                // The marker is looked up in the filterValues map by wrapping it in a
                // MapMarkerController key. With no entry the click changes nothing, but it is
                // still answered.
                val data = (ldf.filterValues.value as Map<Any, Any>)[app.drawable.MapMarkerController(marker)]
                    as app.location.summary.SummarisedLocationData?
                if (data != null) {
                    val handler = ldf.presenter as app.locations2.LocationSnapshotHandler
                    handler.onSnapshot(data)
                    // After the snapshot goes to the presenter, the bottom sheet is set to state 4
                    // unless it already has that state.
                    val behavior = app.response.AppUtils.getCardBehavior(ldf.binding.bottomSheet)
                        as BottomSheetBehavior<*>
                    if (behavior.state != 4) {
                        behavior.state = 4
                    }
                }
                outParcel.writeNoException()
                // Unlike the other branches, this one writes an int 1 after the no-exception
                // header as its reply value.
                outParcel.writeInt(1)
                return true
            }
            1 -> {
                if (code != 1) return false
                val markerStub = app.maps.aidl.MarkerHandleStub.asInterface(inParcel.readStrongBinder())
                app.maps.aidl.ParcelUtils.assertParcelConsumed(inParcel)
                val marker = app.marker.Marker(markerStub)
                val frag = this.target as app.locations.LocationsDialogFragment
                // A found location goes to mapController if that is set, and the dialog is
                // dismissed even when mapController is null.
                val loc = frag.markerLocations[app.drawable.MapMarkerController(marker)]
                if (loc != null) {
                    val mapVal = frag.mapController
                    mapVal?.invoke(loc)
                    frag.dismissAllowingStateLoss()
                }
                outParcel.writeNoException()
                return true
            }
            2 -> {
                if (code != 1) return false
                val reason = inParcel.readInt()
                app.maps.aidl.ParcelUtils.assertParcelConsumed(inParcel)
                val fragRef = this.target as app.locations2.FragmentRef
                // Only reasons 1 and 2 act: the keyboard is hidden, the sheet is set to state 4
                // and animateVisibility(true) runs. Other reasons just get the reply.
                val shouldHoldPanel = reason == 1 || reason == 2
                if (shouldHoldPanel) {
                    val ldf = fragRef.fragment
                    app.response.AppUtils.hideKeyboard(ldf.binding.searchInput)
                    val behavior = app.response.AppUtils.getCardBehavior(ldf.binding.bottomSheet)
                        as BottomSheetBehavior<*>
                    if (behavior.state != 4) {
                        behavior.state = 4
                    }
                    ldf.animateVisibility(true)
                }
                outParcel.writeNoException()
                return true
            }
            else -> {
                if (code != 1) return false
                // The LatLng is read so the parcel is consumed before the check. A leading int 0
                // means none; otherwise the LatLng follows.
                val latLng = if (inParcel.readInt() == 0) null else LatLng.CREATOR.createFromParcel(inParcel)
                app.maps.aidl.ParcelUtils.assertParcelConsumed(inParcel)
                val token = this.target as app.actions.RxCallbackAdapter
                val mapView = token.owner as MapView
                // The click is reported to the MapView's mapClickListener, when one is set, with
                // the MapView itself as the argument.
                val listener = mapView.mapClickListener
                listener?.onClick(mapView)
                outParcel.writeNoException()
                return true
            }
        }
    }
}
