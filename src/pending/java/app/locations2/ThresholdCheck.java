package app.locations2;

import Sc.J_2;
import app.location.summary.SummarisedLocationData;

/**
 * Tells whether the emitted location is within 80 metres.
 */
public final class ThresholdCheck extends Cc.j implements Lc.n_2 {
    public Object state;

    public ThresholdCheck(int i, Ac.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Ac.e_2 h(Ac.e_2 completion, Object state) {
        ThresholdCheck thresholdCheck = new ThresholdCheck(2, completion);
        thresholdCheck.state = state;
        return thresholdCheck;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SummarisedLocationData value = (SummarisedLocationData) obj;
        return ((ThresholdCheck) h((Ac.e_2) obj2, value)).j(wc.p_2.a);
    }

    @Override
    public final Object j(Object state) {
        J_2.J(state);
        SummarisedLocationData location = (SummarisedLocationData) this.state;
        boolean result = true;
        // A null location fails instanceof and counts as close, so the result is true.
        if (location instanceof SummarisedLocationData) {
            Double distance = location.distanceInMeters;
            // A missing distance counts as far. 80.0 gives true, 80.1 gives false, and NaN gives
            // false.
            if (distance == null || !(distance <= 80.0)) {
                result = false;
            }
        }
        return Boolean.valueOf(result);
    }
}
