/*
 * Draws a product picture as a base image with modifier images placed into fractional regions
 * above it, each region laid out by guidelines in a ConstraintLayout. setUpWithProduct rebuilds
 * everything for a product: it loads the base image, records each modifier's URL and sort value,
 * and creates image-view slots for every container. It then applies the constraints and fills the
 * slots. loadModifierImages can be called again whenever selections change, but only for the
 * product last passed to setUpWithProduct, because it relies on the slots and image map that call
 * built.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4

import coil3.util.CoilUtils

import coil3.SingletonImageLoader as ImageLoaderHolder

import dynamicimage.DynamicImageType

import menu.product.CustomisableProduct

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TableRow

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.actions.ContainerInfo
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig.ImageModel as ViewContainer
import app.image.request.ImageRequests
import utils.loadImageIntoView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioCardView
import com.dorvono.peppersdk.model.menu.ProductDynamicImageConfig
import com.dorvono.peppersdk.model.menu.ContainerOrientation

internal class CustomProductVisualiserImageView(context: Context, attrs: AttributeSet) :
    AspectRatioCardView(context, attrs) {
    private val constraintLayout: ConstraintLayout
    private val backgroundImage: AppCompatImageView
    /**
     * Keyed by the modifier product id; loadModifierImages looks entries up by product.id for both
     * sort order and image URL.
     */
    private val productImageInfos = LinkedHashMap<String, ViewContainer>()
    /**
     * Every slot created so far, in creation order; that order decides which free slot a product
     * takes first.
     */
    private val modifierImageViews = mutableListOf<ContainerInfo>()
    private var currentProduct: CustomisableProduct? = null
    fun setUpWithProduct(product: CustomisableProduct) {
        currentProduct = product
        // Old state is cleared before rebuilding; otherwise removed views would stay in the slot
        // list and receive images.
        productImageInfos.clear()
        constraintLayout.removeAllViews()
        modifierImageViews.clear()
        backgroundImage.loadImageIntoView(product.dynamicImageConfig?.baseImageUrl)
        product.dynamicImageConfig?.imageModels?.let { imageModels ->
            imageModels.forEach {
                productImageInfos[it.key] = ViewContainer(it.value.imageUrl, it.value.sort)
            }
        }
        val constraintSet = ConstraintSet()
        val type = product.dynamicImageConfig?.type
        product.dynamicImageConfig?.containers?.forEach { container ->
            when (type) {
                DynamicImageType.BOX -> {
                    when (container.orientation) {
                        // HORIZONTAL lays slots out as a row and VERTICAL as a column, with no
                        // wrapping, so all slots share one line.
                        ContainerOrientation.HORIZONTAL, ContainerOrientation.VERTICAL -> {
                            val flex = FlexboxLayout(context)
                            flex.flexDirection = if(container.orientation == ContainerOrientation.VERTICAL) FlexDirection.COLUMN else FlexDirection.ROW
                            flex.flexWrap = FlexWrap.NOWRAP
                            flex.id = View.generateViewId()
                            constraintLayout.addView(flex)
                            addContainerConstraints(constraintSet, flex, container)
                            repeat(container.count){
                                val imageView = ImageView(context).apply {
                                    scaleType = ImageView.ScaleType.FIT_XY
                                    id = View.generateViewId()
                                }
                                flex.addView(imageView, FlexboxLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT).also {
                                    // Each slot gets an equal share of the free space, e.g. count
                                    // 4 gives every slot a grow factor of 0.25.
                                    it.flexGrow = 1f / container.count
                                })
                                modifierImageViews.add(ContainerInfo(imageView, container.suitableFor))
                            }
                        }

                        ContainerOrientation.LAYERED -> {
                            addLayeredImages(container, constraintSet)
                        }
                    }
                }

                DynamicImageType.LAYERED -> {
                    addLayeredImages(container, constraintSet)
                }

                // With no image type, no container gets views, so only the base image shows.
                null -> {}
            }
        }
        // Applied only after every container is added, because the set refers to those views'
        // generated ids.
        constraintSet.applyTo(constraintLayout)
        // Runs after currentProduct is set, so the id guard in loadModifierImages passes.
        loadModifierImages(product)

        // A request is queued for every modifier image, selected or not, with no target view.
        productImageInfos.values.forEach {
            val imageLoader = ImageLoaderHolder.get(context)
            imageLoader.enqueue(ImageRequests.buildRequest(it.imageUrl, context, true, true, null, null, null, false, false, null))
        }
    }

    fun loadModifierImages(product: CustomisableProduct?){
        // Only refresh the modifier images of the product currently shown
        if(product == null || currentProduct?.productId != product.productId){
            return
        }
        // Collects the selected modifier products and sorts them by descending sort value, with
        // missing entries counted as 0; e.g. sorts 3, 0 and 1 give the order 3, 1, 0.
        val products = product.modifiers?.flatMap { modifier ->
            modifier.selected.mapNotNull { selectedId ->
                modifier.products?.find { it.id == selectedId }
            }
        }?.sortedWith { o1, o2 -> (productImageInfos[o2.id]?.sort ?: 0) - (productImageInfos[o1.id]?.sort ?: 0)}
        // All occupied slots are emptied first so the assignment below starts fresh; dispose stops
        // a pending load from landing in a slot that gets reused.
        modifierImageViews.forEach{
            if(it.occupiedWith != null){
                it.occupiedWith = null
                CoilUtils.dispose(it.imageView)
                it.imageView.setImageBitmap(null)
            }
        }
        // First-fit: each product, in sorted order, takes the first unoccupied slot whose
        // suitableFor list has its id; a product with no free slot is not drawn.
        products?.forEach { product ->
            modifierImageViews.find { it.suitableFor.contains(product.id) && it.occupiedWith == null }?.also {
                it.occupiedWith = product.id
                // Uses the larger side as the size hint, e.g. 200 by 300 gives 300; 0 means the
                // view is not measured yet, so no override is passed.
                val maxWidth = maxOf(it.imageView.height, it.imageView.width).let { if (it == 0) null else it }
                it.imageView.loadImageIntoView(productImageInfos[product.id]?.imageUrl, overrideWidth = maxWidth)
            }
        }
    }
    /**
     * Stacks container.count full-size slots on top of each other in one frame; later slots draw
     * above earlier ones.
     */
    private fun addLayeredImages(container: ProductDynamicImageConfig.ContainerModel, constraintSet: ConstraintSet){
        val frame = FrameLayout(context)
        frame.id = View.generateViewId()
        constraintLayout.addView(frame)
        addContainerConstraints(constraintSet, frame, container)
        repeat(container.count){
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                id = View.generateViewId()
            }
            frame?.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            modifierImageViews.add(ContainerInfo(imageView, container.suitableFor))
        }

    }


    init {
        backgroundImage = AppCompatImageView(context).apply {
            id = View.generateViewId()
        }
        backgroundImage.scaleType = ImageView.ScaleType.FIT_XY
        // Added first so it draws beneath the constraint layout that holds the modifier slots; -1
        // is MATCH_PARENT.
        addView(backgroundImage, -1, -1)
        constraintLayout = ConstraintLayout(context)
        addView(constraintLayout, -1, -1)
    }

    companion object{
        /**
         * Puts the container's left edge on a vertical guideline at model.x and its top edge on a
         * horizontal guideline at model.y. Its right and bottom edges go to the parent, zero bias
         * pins it to those guidelines, and width and height are model.width and model.height as
         * fractions of the parent.
         */
        internal fun addContainerConstraints(constraintSet: ConstraintSet, container: ViewGroup, model: ProductDynamicImageConfig.ContainerModel){
            // Guidelines at the model's x and y fractions mark the container's left and top edges
            val topGuide = View.generateViewId()
            val bottomGuide = View.generateViewId()
            constraintSet.create(topGuide, ConstraintSet.VERTICAL_GUIDELINE)

            constraintSet.create(bottomGuide, ConstraintSet.HORIZONTAL_GUIDELINE)

            constraintSet.getConstraint(topGuide).layout.guidePercent = model.x
            constraintSet.getConstraint(topGuide).layout.guideBegin = -1
            constraintSet.getConstraint(topGuide).layout.guideEnd = -1

            constraintSet.getConstraint(bottomGuide).layout.guidePercent = model.y
            constraintSet.getConstraint(bottomGuide).layout.guideBegin = -1
            constraintSet.getConstraint(bottomGuide).layout.guideEnd = -1
            // The numbers are ConstraintSet side constants: 1 left, 2 right, 3 top, 4 bottom, with
            // 0 as the parent id.
            constraintSet.connect(container.id, 1, topGuide, 1)
            constraintSet.connect(container.id, 3, bottomGuide, 3)
            constraintSet.connect(container.id, 4, 0, 4)
            constraintSet.connect(container.id, 2, 0, 2)
            constraintSet.getConstraint(container.id).layout.horizontalBias = 0f
            constraintSet.getConstraint(container.id).layout.verticalBias = 0f
            constraintSet.getConstraint(container.id).layout.widthPercent = model.width
            constraintSet.getConstraint(container.id).layout.heightPercent = model.height
        }
    }
}
