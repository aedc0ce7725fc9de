/*
 * Packs thirteen unrelated one-argument lambdas into one class, where the integer kind picks the
 * branch, so a caller builds ActionFunction(n) and passes it wherever a (Any?) -> Any? is
 * expected. Each branch casts its argument to the type that kind expects, so a mismatched argument
 * throws ClassCastException. A kind outside 0 to 12 always throws: NullPointerException for a null
 * argument and ClassCastException otherwise.
 */
package app.preorder

import app.basket2.HierarchicalMenuPart
import app.basket2.OrderNote
import app.basket2.TimeSlot
import app.disposal.Optional
import app.logging.ErrorLogger
import app.payment.MenuFilter
import app.payment.TagKind
import app.recommendation.RecommendationType
import com.dorvono.peppersdk.model.locations.Location
import com.dorvono.peppersdk.model.menu.ProductRecommendation
import io.reactivex.Observable

class ActionFunction(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?) = when(kind){
        0 -> (p0 as MenuFilter).kind == TagKind.TAG

        1 -> (p0 as ProductRecommendation).productId

        2 -> (p0 as ProductRecommendation).type == RecommendationType.ADD

        // An empty Optional gives Optional(null), so a missing slot still produces a value here
        // instead of failing.
        3 -> (p0 as Optional<*>).value.let { it as TimeSlot? }
                .let { Optional(it?.start) }

        4 -> (p0 as Long) <= 0

        5 -> (p0 as List<*>).let { it as List<Observable<*>> }
            .let { l ->
                l.toTypedArray().let { Observable.concatArray(*it) }
            }

        6 -> p0 as Boolean

        7 -> (p0 as Throwable).printStackTrace()

        8 -> (p0 as OrderNote).let { "${it.title}: ${it.content}" }

        // Every product of every menu part ends up in one ArrayList, in order and with duplicates
        // kept.
        9 -> (p0 as List<HierarchicalMenuPart>).let { hiera ->
            hiera.map { it.menuParts }.flatten()
                .fold(ArrayList<Any?>()) { a, b -> a.apply { addAll(b.products) } }
        }

        10 -> (p0 as Location).id

        11 -> !(p0 as ItemState).isHidden

        12 -> {
            ErrorLogger.log(p0 as Throwable, null)
            Unit
        }

        else -> if(p0 == null) throw NullPointerException() else throw ClassCastException()
    }
}
