/*
 * Lets one function object serve as an RxJava Consumer, Function, Predicate, BiPredicate,
 * BiFunction or Function5, or as an ActivityResultCallback. Only accept and the one-argument apply
 * read [type] to pick the cast, and a type that does not fit the wrapped object throws
 * ClassCastException. For instance, kind 7 makes accept run a BasketRemovalHandler, and kind 6
 * makes apply run one.
 */
package app.login.ui

import actions.PreOrderActionFunction
import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.basket2.ActionCreator
import app.checkin.DispatchingCallback
import app.checkout.presenter.OrderLinesBuilder
import app.checkout2.PreOrderActionHandler
import app.checkout3.ActionDispatcher
import app.chooser.ChooserCallback
import app.credential.secondary.PairCombiner
import app.imagechooser.ImageChooser
import app.preorder.ui.BasketRemovalHandler
import com.canhub.cropper.CropImageActivity
import io.reactivex.functions.BiFunction
import io.reactivex.functions.BiPredicate
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate

/** Adapts the wrapped function object to several callback interfaces, chosen by [type]. */
class CallbackAdapter(val type: Int, val any: Any) :
    Function<Any, Any>,
    Consumer<Any?>,
    Predicate<Any>,
    BiPredicate<Any, Any>,
    ActivityResultCallback<ActivityResult>,
    Function5<Any, Any, Any, Any, Any, Any>,
    BiFunction<Any, Any, Any> {

    override fun accept(o: Any?) {
        when (type) {
            3 -> (any as DispatchingCallback).invoke(o)
            7 -> (any as BasketRemovalHandler).invoke(o)
            // Kinds 16, 20, 23, 24 and 25 behave like any unlisted kind: all go to
            // PreOrderActionHandler.
            16, 20, 23, 24, 25 -> (any as PreOrderActionHandler).invoke(o)
            22 -> (any as ActionDispatcher).invoke(o)
            else -> (any as PreOrderActionHandler).invoke(o)
        }
    }

    override fun apply(a: Any, b: Any, c: Any, d: Any, e: Any): Any = (any as OrderLinesBuilder).build(a, b, c, d, e)

    override fun apply(t: Any): Any = when (type) {
        1 -> (any as PreOrderActionFunction).invoke(t)
        2 -> (any as ActionCreator).invoke(t)
        6 -> (any as BasketRemovalHandler).invoke(t)
        // Kinds 10, 12, 15 and 18 run the dispatcher only for its effect and return a constant,
        // 0.0 or an empty list, in place of its result.
        10 -> (any as ActionDispatcher).invoke(t).run { 0.0 }
        12 -> (any as ActionDispatcher).invoke(t).run { emptyList<Any>() }
        13 -> (any as ActionDispatcher).invoke(t)
        14 -> (any as ActionDispatcher).invoke(t)
        15 -> (any as ActionDispatcher).invoke(t).run { emptyList<Any>() }
        17 -> (any as ActionDispatcher).invoke(t)
        18 -> (any as ActionDispatcher).invoke(t).run { emptyList<Any>() }
        19 -> (any as PreOrderActionHandler).invoke(t)
        26 -> (any as ActionDispatcher).invoke(t)
        else -> (any as PreOrderActionHandler).invoke(t)
    }

    /**
     * The wrapped object must be an ImageChooser whose resultCallback is a ChooserCallback holding
     * a CropImageActivity.
     */
    override fun onActivityResult(activityRes: ActivityResult) {
        val imageChooser = any as ImageChooser
        val activity = (imageChooser.resultCallback as ChooserCallback).activity as CropImageActivity
        if (activityRes.resultCode == Activity.RESULT_OK) {
            // Falls back to the camera output when the result carries no image
            val uri = activityRes.data?.data ?: imageChooser.cameraImageUri as Uri?
            if (uri == null) {
                // A missing URI takes the same path as a non-OK result.
                activity.n()
                return
            }
            activity.b = uri
            activity.d?.setImageUriAsync(uri)
            return
        }
        activity.n()
    }

    override fun test(t: Any): Boolean = when (type) {
        // Both branches cast to ActionDispatcher and need it to return a Boolean, so type does not
        // change the outcome.
        4, 8 -> (any as ActionDispatcher).invoke(t) as Boolean
        else -> (any as ActionDispatcher).invoke(t) as Boolean
    }

    override fun test(a: Any, b: Any): Boolean = (any as PairCombiner).invoke(a, b) as Boolean

    override fun apply(a: Any, b: Any): Any = (any as PairCombiner).invoke(a, b)

}
