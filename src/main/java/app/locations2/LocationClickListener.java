/*
 * Handles a click on one of several locations-screen controls, with action choosing the behaviour.
 * Actions 0 and 1 drive the bottom sheet: 0 expands it, and 1 hides animated views, collapses it
 * and launches a map callback. Action 2 passes the current search list and the negated
 * firstRunState to the presenter's onSpotsChanged, 3 and 4 switch the presenter's enabled state
 * off and on, and any other action logs the selected filter names and starts a coroutine that
 * observes selected locations.
 */
package app.locations2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.lifecycle.LifecycleOwnerKt;
import app.analytics.AnalyticsTracker;
import app.base.BaseFragment;
import app.buttons.ButtonType;
import app.databinding.LocationsBinding;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.response.AppUtils;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.List;

public final class LocationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 to 4 pick a case, and every other value falls through to the filter
     * handler.
     */
    public final int action;
    public final LocationsFragment fragment;

    @Override
    public void onClick(View view) {
        switch (this.action) {
            // 3 is BottomSheetBehavior.STATE_EXPANDED; getCardBehavior must return the sheet's
            // BottomSheetBehavior or the cast fails.
            case 0:
                LocationsFragment locationsFragment = this.fragment;
                ((BottomSheetBehavior)AppUtils.getCardBehavior(
                    ((LocationsBinding)locationsFragment.getBinding()).bottomSheet)).setState(3);
                return;
            case 1:
                LocationsFragment locationsFragment2 = this.fragment;
                // Views are hidden before the sheet drops to 4, STATE_COLLAPSED, and the map
                // callback is launched only after both.
                locationsFragment2.animateVisibility(false);
                ((BottomSheetBehavior)AppUtils.getCardBehavior(
                    ((LocationsBinding)locationsFragment2.getBinding()).bottomSheet)).setState(4);
                locationsFragment2.launchWithCallback(new MapLocationCallbacks(locationsFragment2, 5));
                return;
            case 2:
                AnalyticsTracker.INSTANCE.logEvent("Location_Show_Fav_Btn_Tapped");
                BaseFragment fragment = this.fragment;
                // The presenter must be a LocationViewModel. Unboxing firstRunState throws
                // NullPointerException if its value is null. For example, firstRunState true sends
                // false as the second argument.
                LocationSnapshotHandler presenter = (LocationSnapshotHandler)fragment.getPresenter();
                List spotsChanged = (List)((LocationViewModel)
                    (LocationSnapshotHandler)fragment.getPresenter()).searchTrigger.getValue();
                presenter.onSpotsChanged(spotsChanged, !((Boolean)
                    ((LocationViewModel)
                    (LocationSnapshotHandler)fragment.getPresenter()).firstRunState.getValue()).booleanValue());
                return;
            // Cases 3 and 4 differ only in the flag passed to onEnabledChanged.
            case 3:
                LocationsFragment locationsFragment4 = this.fragment;
                LocationSnapshotHandler presenter2 = (LocationSnapshotHandler)locationsFragment4.getPresenter();
                presenter2.onEnabledChanged(false);
                return;
            case 4:
                LocationsFragment locationsFragment5 = this.fragment;
                LocationSnapshotHandler presenter3 = (LocationSnapshotHandler)locationsFragment5.getPresenter();
                presenter3.onEnabledChanged(true);
                return;
            default:
                LocationsFragment locationsFragment6 = this.fragment;
                List spotsChanged2 = (List)((LocationViewModel)
                    (LocationSnapshotHandler)locationsFragment6.getPresenter()).reloadTrigger.getValue();
                String spotsChangedString;
                if (spotsChanged2 != null) {
                    Iterable iterable = (Iterable)spotsChanged2;
                    ArrayList collection = new ArrayList<>();
                    for (ButtonType buttonType : (Iterable<ButtonType>)iterable) {
                        ButtonType.Companion.getClass();
                        // Buttons with no API value map to null and are skipped, so a list holding
                        // only such buttons joins to an empty string.
                        String displayName = ButtonType.toApiValue(buttonType);
                        if (displayName != null) {
                            collection.add(displayName);
                        }
                    }
                    // A limit of -1 means no truncation, so the "..." marker never appears; for
                    // example, API values "a" and "b" become "a, b".
                    spotsChangedString = kotlin.collections.CollectionsKt.joinToString(collection, ", ", "", "", -1, "...", null);
                } else {
                    // The fallback label applies when reloadTrigger holds null or yields no names. An empty list
                    // still goes through joinToString.
                    spotsChangedString = null;
                }
                // falls back to a generic label when no filters are selected
                String serviceName = spotsChangedString == null || spotsChangedString.isEmpty() ? "locations" : spotsChangedString;
                AnalyticsTracker.INSTANCE.logEvent("Location_Filters_Tapped", new Pair("service", serviceName));
                // lifecycleScope cancels this coroutine when the fragment's lifecycle is
                // destroyed, and the Default dispatcher keeps the work off the main thread.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(locationsFragment6),
                    Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ObserveSelectedLocations(locationsFragment6, null));
                return;
        }
    }

    /**
     * Arguments arrive as fragment then action, the reverse of the field order.
     */
    public LocationClickListener(LocationsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
