package app.productdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ProductDetailBinding

/**
 * Inflates the product details screen's binding (layout product_detail) for
 * ProductDetailsOC2Fragment: ProductDetailBinding.inflate with the parent and attach flag it gets.
 */
object ProductDetailsBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ProductDetailBinding {

    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ProductDetailBinding =
        ProductDetailBinding.inflate(p0, p1, p2)
}
