/*
 * Presenter base whose subclasses react to a location summary snapshot, a changed spot list with a
 * flag, and changes to the enabled state.
 */
package app.locations2;

import app.base.BasePresenter;
import app.location.summary.SummarisedLocationData;

import java.util.List;

public abstract class LocationSnapshotHandler extends BasePresenter {
    public abstract void onSnapshot(SummarisedLocationData summarisedLocationData);

    public abstract void onSpotsChanged(List<Object> list, boolean z);

    public abstract void onEnabledChanged(boolean z);
}
