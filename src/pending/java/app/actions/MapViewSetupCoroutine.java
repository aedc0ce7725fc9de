package app.actions;

import Sc.J_2;

import android.Manifest;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView;

/**
 * Sends the view's click callback to the map, copies a map setting into interceptTouch, and runs
 * d() only for status 0.
 */
public final class MapViewSetupCoroutine extends Cc.j implements Lc.n_2 {
    public final com.elnono.tenants.tenantname.ui.customViews.v4.MapView mapView;
    public final f5.b_2 mapWrapper;

    public MapViewSetupCoroutine(f5.b_2 bitmapDescriptor, com.elnono.tenants.tenantname.ui.customViews.v4.MapView view, Ac.e_2 completion) {
        super(2, completion);
        mapWrapper = bitmapDescriptor;
        mapView = view;
    }

    @Override
    public final Ac.e_2 h(final Ac.e_2 completion, final Object value) {
        return new MapViewSetupCoroutine(mapWrapper, mapView, completion);
    }

    @Override
    public final Object invoke(final Object value, final Object o) {
        return ((MapViewSetupCoroutine) h((Ac.e_2) o, (de.w_2) value)).j(wc.p_2.a);
    }

    @Override
    public final Object j(Object result) {
        J_2.J(result);
        MapView view = mapView;
        RxCallbackAdapter clickCallback = view.attachCallback;
        final f5.b_2 bitmapDescriptor = mapWrapper;
        R4.a_2 mapDelegate = bitmapDescriptor.a;
        try {
            // Keeps the RemoteException handler reachable for the compiler.
            if (false) {
                throw (RemoteException) null;
            }
            // Both branches send the same transaction; without a callback, null is written where
            // the listener would go.
            if (clickCallback == null) {
                Parcel parcel = mapDelegate.U();
                Z4.d_2.c(parcel, null);
                mapDelegate.Z(parcel, 28);
            } else {
                f5.g_2 listener = new f5.g_2(clickCallback);
                Parcel parcel = mapDelegate.U();
                Z4.d_2.c(parcel, listener);
                mapDelegate.Z(parcel, 28);
            }
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        Sd.b_2 uiSettings = bitmapDescriptor.c();
        boolean enabled;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            R4.a_2 settingsDelegate = (g5.c_2) uiSettings.a;
            Parcel parcel = settingsDelegate.T(settingsDelegate.U(), 12);
            // A nonzero int in the reply reads as true.
            enabled = parcel.readInt() != 0;
            parcel.recycle();
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        // interceptTouch follows the value read back from the map settings, not a fixed flag.
        view.interceptTouch = enabled;
        bitmapDescriptor.c().J();
        bitmapDescriptor.c().K(true);
        int permissionStatus = p1.a_2.a(view.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        // Any status other than 0 for coarse location skips d(); the earlier settings calls still
        // run.
        if (permissionStatus == 0) {
            bitmapDescriptor.d();
        }

        return wc.p_2.a;
    }
}
