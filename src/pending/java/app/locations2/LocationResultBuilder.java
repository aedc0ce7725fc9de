/*
 * Coroutine lambda that gathers six flow values (a label, an enabled flag, two lists and two
 * optional locations) into one LocationsRequest. Each invoke fills a fresh instance and builds the
 * request straight away.
 */
package app.locations2;

import kotlin.ResultKt;
import app.disposal.Optional2;
import locations.list.LocationsRequest;

import android.location.Location;

import java.util.List;

public final class LocationResultBuilder extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function7<Object, Object, Object, Object, Object, Object, Object, Object> {
    public String label;
    public boolean enabled;
    public List tags;
    public List items;
    public Optional2 fromLocation;
    public Optional2 toLocation;

    public LocationResultBuilder(kotlin.coroutines.Continuation continuation) {
        super(7, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7) {
        String str = (String) obj;
        boolean bool = (Boolean) obj2;
        List list = (List) obj3;
        List list2 = (List) obj4;
        // The optionals are unwrapped here and rewrapped in new Optional2 holders on the copy.
        Object from = ((Optional2) obj5).getValue();
        Object to = ((Optional2) obj6).getValue();
        LocationResultBuilder locationResultBuilder = new LocationResultBuilder((kotlin.coroutines.Continuation) obj7);
        locationResultBuilder.label = str;
        locationResultBuilder.enabled = bool;
        locationResultBuilder.tags = list;
        locationResultBuilder.items = list2;
        locationResultBuilder.fromLocation = new Optional2(from);
        locationResultBuilder.toLocation = new Optional2(to);
        return locationResultBuilder.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The argument order differs from invoke's: items, which arrived fourth, goes first,
        // followed by label, tags, enabled and both locations. Each optional value is cast to
        // Location, so a non-Location value throws ClassCastException.
        return new LocationsRequest(this.items, this.label, this.tags, this.enabled, (Location) this.fromLocation.getValue(), (Location) this.toLocation.getValue());
    }
}
