/*
 * Coroutine body that prepares a Google Map for the custom MapView in one pass, without
 * suspending. create copies the two captured fields into a fresh instance for a new continuation,
 * and invoke builds that instance and runs invokeSuspend with Unit. The body routes map clicks to
 * the view's callback adapter and makes the view intercept touches only when scroll gestures are
 * on. It then turns on zoom controls and zoom gestures, and shows the my-location layer only when
 * coarse location permission is held.
 */
package app.actions;

import kotlin.ResultKt;

import android.Manifest;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView;

public final class MapViewSetupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final com.elnono.tenants.tenantname.ui.customViews.v4.MapView mapView;
    public final com.google.android.gms.maps.GoogleMap mapWrapper;

    public MapViewSetupCoroutine(com.google.android.gms.maps.GoogleMap bitmapDescriptor, com.elnono.tenants.tenantname.ui.customViews.v4.MapView view, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        mapWrapper = bitmapDescriptor;
        mapView = view;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object value, final kotlin.coroutines.Continuation completion) {
        return new MapViewSetupCoroutine(mapWrapper, mapView, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object o) {
        return ((MapViewSetupCoroutine) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) o)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        MapView view = mapView;
        RxCallbackAdapter clickCallback = view.getCallbackAdapter();
        final com.google.android.gms.maps.GoogleMap bitmapDescriptor = mapWrapper;
        // Without a callback, null clears the map click listener.
        bitmapDescriptor.setOnMapClickListener(clickCallback);
        // The interception flag is copied once from the scroll-gesture setting as it stands now;
        // this code does not carry a later change of that setting into the view.
        boolean enabled = bitmapDescriptor.getUiSettings().isScrollGesturesEnabled();
        view.setInterceptTouch(enabled);
        bitmapDescriptor.getUiSettings().setZoomControlsEnabled(true);
        bitmapDescriptor.getUiSettings().setZoomGesturesEnabled(true);
        int permissionStatus = androidx.core.content.ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // 0 is PackageManager.PERMISSION_GRANTED; when the permission is denied (-1), the
        // my-location layer is left as it was.
        if (permissionStatus == 0) {
            bitmapDescriptor.setMyLocationEnabled(true);
        }

        return kotlin.Unit.INSTANCE;
    }
}
