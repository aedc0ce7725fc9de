package app.locations2;

import Sc.J_2;
import app.disposal.Optional2;
import locations.list.LocationsRequest;

import android.location.Location;

import java.util.List;

/**
 * Builds a LocationsRequest from seven inputs. Each call fills a new instance, so calls never
 * share fields.
 */
public final class LocationResultBuilder extends Cc.j implements Lc.s_2 {
    public String label;
    public boolean enabled;
    public List tags;
    public List items;
    public Optional2 fromLocation;
    public Optional2 toLocation;

    public LocationResultBuilder(Ac.e_2 continuation) {
        super(7, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        String str = (String) obj;
        boolean bool = (Boolean) obj2;
        List list = (List) obj3;
        List list2 = (List) obj4;
        // Both Optional2 values are unwrapped and then wrapped again; their contents must be
        // Location or null, because j casts them.
        Object from = ((Optional2) obj5).value;
        Object to = ((Optional2) obj6).value;
        LocationResultBuilder locationResultBuilder = new LocationResultBuilder((Ac.e_2) obj7);
        locationResultBuilder.label = str;
        locationResultBuilder.enabled = bool;
        locationResultBuilder.tags = list;
        locationResultBuilder.items = list2;
        locationResultBuilder.fromLocation = new Optional2(from);
        locationResultBuilder.toLocation = new Optional2(to);
        return locationResultBuilder.j(wc.p_2.a);
    }

    @Override
    public final Object j(Object obj) {
        J_2.J(obj);
        // The constructor takes items, label, tags, enabled, from, to; this is not the order in
        // which i receives them.
        return new LocationsRequest(this.items, this.label, this.tags, this.enabled, (Location) this.fromLocation.value, (Location) this.toLocation.value);
    }
}
