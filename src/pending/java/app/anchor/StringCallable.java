package app.anchor;

import java.util.concurrent.Callable;

import runtime.DisplayOption;

/**
 * Id 0 returns LongPressData.INSTANCE and any other id returns an empty string, so callers receive
 * mixed result types.
 */
public final class StringCallable implements Callable {
    public final int id;

    public StringCallable(int i) {
        this.id = i;
    }

    @Override
    public final Object call() {
        switch (this.id) {
            case 0:
                DisplayOption[] displayOptionArr = NearbyLocationViewModel.PERMISSION_HOME_SCREEN_ONLY;
                return LongPressData.INSTANCE;
            default:
                return "";
        }
    }
}
