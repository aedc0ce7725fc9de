/*
 * Runs one of two actions on a ConfigDataManager. Kind 0 returns the maximum favourites count, and
 * any other kind sets pendingSettings to null and returns Unit.
 */
package app.checkin;

import app.analytics.ConfigDataManager;

public final class DelegateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ConfigDataManager target;

    public DelegateAction(ConfigDataManager configDataManager, int i) {
        this.kind = i;
        this.target = configDataManager;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ConfigDataManager configDataManager = this.target;
        switch (i) {
            case 0:
                return configDataManager.getMaxFavouritesCount();
            case 1:
                // Kind 1 and the default branch have the same effect.
                configDataManager.pendingSettings = null;
                return kotlin.Unit.INSTANCE;
            default:
                configDataManager.pendingSettings = null;
                return kotlin.Unit.INSTANCE;
        }
    }
}
