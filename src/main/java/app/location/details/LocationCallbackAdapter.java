package app.location.details;

import kotlin.jvm.functions.Function1;
import com.dorvono.peppersdk.model.locations.Location;
import kotlin.Unit;

/**
 * Kind 0 casts the argument to Location and hands it to locationLiveData. Any other kind casts
 * it to Throwable and defers error display through runWhenReady.
 */
public final class LocationCallbackAdapter implements Function1 {
    public final int kind;

    public final LocationDetailsViewModel viewModel;

    public LocationCallbackAdapter(LocationDetailsViewModel locationDetailsViewModel, int kind) {
        this.kind = kind;
        this.viewModel = locationDetailsViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Location location = (Location) obj;
                this.viewModel.locationLiveData.setValue(location);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) obj;
                LocationDetailsViewModel locationDetailsViewModel = this.viewModel;
                locationDetailsViewModel.runWhenReady(new ErrorDisplayAction(th, locationDetailsViewModel, 0));
                return Unit.INSTANCE;
        }
    }
}
