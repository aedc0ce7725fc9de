package carousel

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import app.actions.ActionHandler
import app.actions.ModuleItemViewFactory
import app.analytics.ConfigDataManager
import app.disposal.Optional2
import app.images.loadImageIntoView
import app.response.AppUtils
import app.storage.AppRepository
import app.storage.PepperPreferences
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.common.ItemsListResponse
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.ui.customViews.v4.CarouselLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The page source of an awards carousel (CarouselLayout, AWARDS, CAROUSEL_PRODUCT_INFO): the awards
 * of the signed-in user, one card each (title and picture), a tap opening the award as the home
 * screen's award cards do. The awards are fetched when the module is bound (CarouselCallback: 2
 * fetches, 0 keeps the usable ones, 1 logs a failure and shows none) and the pager is set up once
 * they are there; a signed-out user gets an empty carousel.
 */
class AwardsCarouselAdapter(
    val pepperSdk: AppRepository,
    private val moduleItemFactory: ModuleItemViewFactory,
    private val storageHelper: PepperPreferences,
    private val configDataManager: ConfigDataManager
) : PagedDataAdapter {

    /** The awards shown, in the order of the pages. */
    val awards: MutableList<Any?> = ArrayList()

    private var request: Disposable? = null

    /** One award card fills the screen width. */
    override fun getPageCount(): Int = 1

    override fun instantiateItem(parent: ViewPager, position: Int): Any {
        val award = awards.getOrNull(position) as? Award ?: throw IllegalArgumentException()
        val itemView = moduleItemFactory.createItemView(parent, null)
        itemView.textView?.text = award.title
        itemView.findViewById<ImageView>(R.id.imageView)?.loadImageIntoView(award.visualisation?.backgroundImageUrl)
        // createItemView set the generic card action; an award card opens its award instead.
        val openAward = ActionHandler(moduleItemFactory.actionHandler, 14)
        AppUtils.setClickAction(itemView) { openAward.invoke(award) }
        parent.addView(itemView)
        return itemView
    }

    override fun getItemCount(): Int = awards.size

    override fun recycle(parent: CarouselLayout) {
        request?.dispose()
        val userId = Optional2(storageHelper.getUserId())
        if (userId.value == null) {
            awards.clear()
            parent.applyAdapter()
            return
        }
        val fetchAwards = CarouselCallback(this, 2)
        val keepAwards = CarouselCallback(this, 0)
        val dropAwards = CarouselCallback(this, 1)
        request = Single.just(userId)
            .flatMap { id ->
                @Suppress("UNCHECKED_CAST")
                fetchAwards.invoke(id) as Single<ItemsListResponse<Award>>
            }
            .map { response -> AppUtils.filterAvailableAwards(response.items) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    keepAwards.invoke(list)
                    parent.applyAdapter()
                },
                { error ->
                    dropAwards.invoke(error)
                    parent.applyAdapter()
                }
            )
    }
}
