package carousel

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.actions.ModuleItemViewFactory
import app.analytics.ConfigDataManager
import app.images.loadImageIntoView
import app.response.AppUtils
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.locations.Location
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The page source of the favourites listing (CarouselLayout, FAVOURITES_LISTING): the signed-in
 * user's favourite venues, one card each (name and picture), a tap opening the venue's details.
 * The venues are searched for (favourites only, as many as a user may keep) when the module is
 * bound and the pager is set up once they are there; a signed-out user or a failed search gives
 * an empty listing.
 */
class FavouritesCarouselAdapter(
    private val moduleItemFactory: ModuleItemViewFactory,
    private val storageHelper: PepperPreferences,
    private val pepperSdk: AppRepository,
    private val configDataManager: ConfigDataManager
) : PagedDataAdapter {

    /** The favourite venues shown, in the order of the pages. */
    private val locations: MutableList<Location> = ArrayList()

    private var request: Disposable? = null

    /** One venue card fills the screen width. */
    override fun getPageCount(): Int = 1

    override fun instantiateItem(parent: ViewPager, position: Int): Any {
        val location = locations.getOrNull(position) ?: throw IllegalArgumentException()
        val itemView = moduleItemFactory.createItemView(parent, null)
        itemView.textView?.text = location.name
        itemView.findViewById<ImageView>(R.id.imageView)?.loadImageIntoView(location.imageUrl)
        AppUtils.setClickAction(itemView) { moduleItemFactory.actionHandler.selectLocation(location) }
        parent.addView(itemView)
        return itemView
    }

    override fun getItemCount(): Int = locations.size

    override fun recycle(parent: CarouselLayout) {
        request?.dispose()
        if (!storageHelper.isLoggedIn()) {
            locations.clear()
            parent.applyAdapter()
            return
        }
        request = pepperSdk
            .searchLocations(null, null, true, null, null, null, configDataManager.maxFavouritesCount, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    locations.clear()
                    locations.addAll(response.items)
                    parent.applyAdapter()
                },
                { error ->
                    error.printStackTrace()
                    locations.clear()
                    parent.applyAdapter()
                }
            )
    }
}
