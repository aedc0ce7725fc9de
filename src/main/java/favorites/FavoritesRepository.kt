package favorites

import app.analytics.ResourceManager
import app.checkin.StoreSetAction
import app.storage.SdkHelper
import app.storage.StorageHelper
import com.dorvono.peppersdk.model.users.UpdateUserDetailsRequest
import io.reactivex.Completable

/**
 * The signed-in user's favourite venues (location ids). They are stored on the user's profile:
 * adding or removing one sends the whole updated list as the user's favouriteLocations, and the
 * local set changes only once the server has accepted it.
 *
 * Built by the fragment component, which fills the fields in place (favourites start as the stored
 * user's list). Kotlin callers reach it as app.favorites.FavoritesRepository or
 * app.favourites.FavoritesRepository (type aliases); it lives here because a Java caller
 * (StoreSetAction) imports it from this package.
 */
class FavoritesRepository() {

    /** The component passes 0 here; the value selects nothing. */
    constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()

    lateinit var storageHelper: StorageHelper

    lateinit var resourceManager: ResourceManager

    lateinit var sdkHelper: SdkHelper

    /** The most favourites a user may keep, read from the tenant configuration on first use. */
    lateinit var lazyConfig: Lazy<Any?>

    /** The favourite location ids, in the order they were added. */
    @JvmField
    var favourites: Set<String> = emptySet()

    /** How many favourites the user has. */
    val count: Int
        get() = favourites.size

    fun getFavouriteLocations(): List<String> = favourites.toList()

    fun isFavourite(locationId: String?): Boolean = locationId != null && locationId in favourites

    /**
     * Adds [locationId] to the favourites on the server, then locally. Fails without a request
     * when the id is null or the user already has the most favourites the tenant allows; adding a
     * favourite again sends the unchanged list.
     */
    fun add(locationId: String?): Completable {
        if (locationId == null) {
            return Completable.error(IllegalArgumentException("No location to add to favourites"))
        }
        val limit = lazyConfig.value as Int
        if (locationId !in favourites && favourites.size >= limit) {
            return Completable.error(FavouritesLimitException(limit))
        }
        val updated = LinkedHashSet(favourites)
        updated.add(locationId)
        return store(updated, StoreSetAction(locationId, this, updated, 0))
    }

    /** Removes [locationId] from the favourites on the server, then locally. */
    fun remove(locationId: String?): Completable {
        if (locationId == null) {
            return Completable.error(IllegalArgumentException("No location to remove from favourites"))
        }
        val updated = LinkedHashSet(favourites)
        updated.remove(locationId)
        return store(updated, StoreSetAction(locationId, this, updated, 1))
    }

    fun addFavorite(locationId: String?): Completable = add(locationId)

    fun removeFavorite(locationId: String?): Completable = remove(locationId)

    /**
     * Sends [updated] as the user's favourite locations; the user the server returns is stored by
     * the repository, and [onStored] (which logs the switch and keeps [updated] as the favourites)
     * runs once the update succeeded.
     */
    private fun store(updated: LinkedHashSet<String>, onStored: StoreSetAction): Completable {
        val request = UpdateUserDetailsRequest(favouriteLocations = updated.toList())
        return sdkHelper.updateUserDetails(request, null)
            .doOnSuccess { user -> onStored.invoke(user) }
            .ignoreElement()
    }
}

/** Adding a favourite failed because the user already has [limit] of them. */
class FavouritesLimitException(@JvmField val limit: Int) :
    IllegalStateException("You can have at most $limit favourite venues")
