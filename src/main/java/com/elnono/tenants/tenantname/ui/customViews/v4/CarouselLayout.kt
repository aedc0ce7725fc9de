/*
 * A ViewPager that shows one carousel Module. bindModule sets the page margin, picks a
 * PagedDataAdapter by module type and passes this pager to it. applyAdapter then installs a pager
 * adapter sized by that adapter's page count. onMeasure sets the height from the module type and
 * uses the module stored by bindModule. bindModule must therefore run before the first measure and
 * before applyAdapter, since both read fields that it initialises.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import app.actions.EmptyPageChangeListener
import app.actions.ModuleItemViewFactory
import app.actions.CarouselPagerAdapter as ModulePagerAdapter
import app.actions.ModuleView
import app.analytics.ConfigDataManager
import app.storage.AppRepository
import app.storage.PepperPreferences
import carousel.AwardsCarouselAdapter
import carousel.CarouselPagerAdapter
import carousel.FavouritesCarouselAdapter
import carousel.PagedDataAdapter
import com.elnono.tenants.tenantname.R
import com.dorvono.peppersdk.model.view.Module
import app.modules.BannerSize
import enums.ModuleType
import templates.StaticCarouselAdapter

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import kotlin.math.roundToInt

class CarouselLayout(context: Context, attrs: AttributeSet) : ViewPager(context, attrs), ModuleView {


    private lateinit var module: Module
    lateinit var pagedDataAdapter: PagedDataAdapter

    var pageMarginRatio: Float = 0f

    init {
        addOnPageChangeListener(EmptyPageChangeListener())
    }

    override fun getContainer(): ViewGroup = this

    override fun bindModule(
        module: Module,
        moduleItemFactory: ModuleItemViewFactory,
        storageHelper: PepperPreferences,
        pepperSdk: AppRepository,
        configDataManager: ConfigDataManager
    ) {
        pageMargin = resources.getDimensionPixelSize(R.dimen.spacing_day)
        // Lets pages draw into the padding area beside the current page.
        clipToPadding = false
        this.module = module
        pagedDataAdapter = when (module.type) {
            // Product-info and awards carousels share one adapter. Mixed carousels get
            // CarouselPagerAdapter with 1 as its last argument, while every type not listed gets
            // it with 0.
            ModuleType.CAROUSEL_PRODUCT_INFO, ModuleType.AWARDS -> AwardsCarouselAdapter(
                pepperSdk,
                moduleItemFactory,
                storageHelper,
                configDataManager
            )
            ModuleType.CAROUSEL_CUSTOM_TEMPLATE -> StaticCarouselAdapter(module, moduleItemFactory)
            ModuleType.CAROUSEL_MIXED -> CarouselPagerAdapter(module, moduleItemFactory, storageHelper, 1)
            ModuleType.FAVOURITES_LISTING -> FavouritesCarouselAdapter(moduleItemFactory, storageHelper, pepperSdk, configDataManager)
            else -> CarouselPagerAdapter(module, moduleItemFactory, storageHelper, 0)
        }
        pagedDataAdapter.recycle(this)
    }

    fun applyAdapter() {
        // Creates a new adapter on every call, with the page count read at that moment.
        adapter = ModulePagerAdapter(this, pagedDataAdapter.getPageCount())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val horizontalPadding = paddingLeft + paddingRight
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        val availableWidth = size - horizontalPadding
        // The margin as a fraction of the full width: a 16 px margin on a 400 px view gives 0.04.
        // A zero width gives 0 and avoids dividing by zero.
        pageMarginRatio = if (size != 0) (pageMargin / size.toFloat()) else 0f
        when (this.module.type) {
            ModuleType.FAVOURITES_LISTING -> {
                // Favourites listings are capped at the minimum banner height rather than derived
                // from the width.
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        resources.getDimensionPixelSize(R.dimen.minimum_banner_height),
                        MeasureSpec.AT_MOST
                    )
                )
                return
            }
            ModuleType.FAVOURITES -> {
                // The banner height is computed for 95% of the width inside the padding. For
                // example, 1000 px wide with 40 px padding on each side gives 920 px, and 920 ×
                // 0.95 rounds to 874.
                super.onMeasure(widthMeasureSpec, bannerMeasureSpec(BannerSize.FAVOURITE_LISTING, (availableWidth * 0.95f.toDouble()).roundToInt()))
                return
            }
            ModuleType.CAROUSEL_BANNERS -> {
                super.onMeasure(widthMeasureSpec, bannerMeasureSpec(BannerSize.DOUBLE, (availableWidth * 0.95f.toDouble()).roundToInt()))
                return
            }
            else -> {
                // Other types size from the module's display settings (item shape, banner size and
                // items on screen) applied to the same 95% width.
                val display = this.module.display
                super.onMeasure(
                    widthMeasureSpec,
                    moduleMeasureSpec(display.itemShape, display.bannerSize, display.itemsOnScreen, (availableWidth * 0.95f.toDouble()).roundToInt())
                )
            }
        }
    }

}
