package app.locations2;

import Sc.J_2;
import app.location.summary.SummarisedLocationData;

/**
 * Marks the emitted location as selected when it is the same place as reference; every other value
 * passes through unchanged.
 */
public final class CachedStateFilter extends Cc.j implements Lc.n_2 {
    public Object state;
    public final SummarisedLocationData reference;

    public CachedStateFilter(SummarisedLocationData summarisedLocationData, Ac.e_2 continuation) {
        super(2, continuation);
        this.reference = summarisedLocationData;
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 completion, Object state) {
        CachedStateFilter filterState = new CachedStateFilter(reference, completion);
        filterState.state = state;
        return filterState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SummarisedLocationData value = (SummarisedLocationData) obj;
        return ((CachedStateFilter) h((Ac.e_2) obj2, value)).j(wc.p_2.a);
    }

    @Override
    public final Object j(Object state) {
        J_2.J(state);
        SummarisedLocationData location = (SummarisedLocationData) this.state;
        // A null state fails instanceof and is returned as null. Places are matched by field a
        // only.
        if ((location instanceof SummarisedLocationData) &&
                location.location.a.equals(this.reference.location.a)) {
            location = SummarisedLocationData.withSelected(location, true);
        }
        return location;
    }
}
