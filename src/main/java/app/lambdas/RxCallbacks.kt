package app.lambdas

import app.handlers.AddToBasketSuccessHandler
import app.mappers.ItemMappers
import app.productdetails.AddToBasketMapper
import app.productdetails.AddToBasketPresenter
import app.productdetails.ProductErrorCallback
import app.util.Optional
import com.dorvono.peppersdk.model.order.OrderV4Item
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The product details screen's add and edit callbacks as RxJava interfaces; [kind] selects which
 * one: 24 and 27 hand an error to the screen's error callback, 29 hands the added line to the
 * success handler, 26 (an Action) ends an edit by closing the screen. The mapping kinds (25, 28)
 * are [Mapping]s, built by the functions below with the type of the chain they feed.
 */
class RxCallbacks(
    @JvmField val kind: Int,
    @JvmField val delegate: Any?,
) : Consumer<Any?>, Action {

    override fun accept(t: Any?) {
        when (kind) {
            24, 27 -> (delegate as ProductErrorCallback)(t as Throwable)
            else -> (delegate as AddToBasketSuccessHandler)(t)
        }
    }

    override fun run() {
        // The edited line is in the basket (or removed from it): back to the menu.
        (delegate as AddToBasketPresenter).parentPresenter.navigateBack()
    }

    /** Kind 28 maps the deal lookup to the basket add; kind 25 maps a rebuilt line to its replacement. */
    class Mapping<R : Any>(
        @JvmField val kind: Int,
        @JvmField val delegate: Any?,
    ) : Function<Any?, R> {
        @Suppress("UNCHECKED_CAST")
        override fun apply(t: Any?): R = when (kind) {
            25 -> (delegate as ItemMappers)(t as OrderV4Item) as R
            else -> (delegate as AddToBasketMapper)(t as Optional<*>) as R
        }
    }
}

/** Kind 28: the deal lookup's Optional to the basket add (the added line, or empty when declined). */
fun RxCallbacks(kind: Int, mapper: AddToBasketMapper): Function<Any?, MaybeSource<OrderV4Item>> =
    RxCallbacks.Mapping(kind, mapper)

/** Kind 25: the rebuilt line to the basket replacement of the line edited. */
fun RxCallbacks(kind: Int, mapper: ItemMappers): Function<Any?, CompletableSource> =
    RxCallbacks.Mapping(kind, mapper)
