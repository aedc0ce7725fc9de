/*
 * Logs a favourite-location switch under setName and then replaces the repository's favourites
 * with updatedSet; both kinds do the same thing.
 */
package app.checkin;

import app.analytics.AnalyticsTracker;
import favorites.FavoritesRepository;
import java.util.LinkedHashSet;

public final class StoreSetAction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final String setName;
    public final FavoritesRepository rawSet;
    public final LinkedHashSet updatedSet;

    public StoreSetAction(String str, FavoritesRepository favoritesRepository, LinkedHashSet linkedHashSet, int i) {
        this.kind = i;
        this.setName = str;
        this.rawSet = favoritesRepository;
        this.updatedSet = linkedHashSet;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        switch (i) {
            case 0:
                AnalyticsTracker.INSTANCE.logFavouriteLocationSwitch(this.setName);
                // The set is assigned by reference, so later changes to updatedSet also show up in
                // the repository.
                this.rawSet.favourites = this.updatedSet;
                return kotlin.Unit.INSTANCE;
            default:
                // Same steps as kind 0, so any kind value behaves identically.
                AnalyticsTracker.INSTANCE.logFavouriteLocationSwitch(this.setName);
                this.rawSet.favourites = this.updatedSet;
                return kotlin.Unit.INSTANCE;
        }
    }
}
