/*
 * Turns the product recommendation dialog into an RxJava Single. Each subscription creates a new
 * ProductRecommendationDialog, hands it the constructor values as fragment arguments and an
 * emitter adapter for its result, registers a cancellation action, then shows it.
 */
package app.recommendations.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.checkin.CancellableTask
import app.payment.bridge.ScreenResultEmitter
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import menu.product.CustomisableProduct

class RecommendationDialogOnSubscribe(
    val triggerProduct: CustomisableProduct,
    val recommendation: ProductRecommendation,
    val initCount: Int,
    val relatedProduct: CustomisableProduct?,
    val canBeAddedToBasket: Boolean,
    val fragmentManager: FragmentManager
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val screenResultAdapter = ScreenResultEmitter(emitter)
        val screenFragment = ProductRecommendationDialog()

        val args = Bundle(4)
        args.putParcelable("triggerProduct", triggerProduct)
        args.putSerializable("recommendation", recommendation)
        args.putInt("initCount", initCount)
        // The relatedProduct key is left out when it is null rather than stored as null.
        if (relatedProduct != null) {
            args.putParcelable("relatedProduct", relatedProduct)
        }
        args.putBoolean("canBeAddedToBasket", canBeAddedToBasket)
        screenFragment.arguments = args
        // The emitter and the cancellable are set before show, so the dialog is wired up before it
        // appears.
        screenFragment.resultEmitter = screenResultAdapter
        emitter.setCancellable(CancellableTask(4, screenFragment))

        screenFragment.show(fragmentManager, screenFragment.getScreenName())
    }
}
