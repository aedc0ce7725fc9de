/*
 * Runs one of twenty-two repository callbacks, chosen by caseIndex when the object is built. Most
 * branches cast p1 to the type their case expects and write it into AppRepository state: the
 * session, the cached order, the stored user, the check-in or the saved card. Some branches post
 * an event instead. Branch 1 returns an RxJava Single, branch 8 returns an Optional2, and branches
 * 10 and 19 return whatever fetchCurrentUser gives. All other branches return Unit. A p1 of the
 * wrong type for the chosen case fails with ClassCastException.
 */
package app.storage

import app.checkout2.CheckoutActions
import kotlin.Unit
import app.disposal.Optional2
import app.location.StampEffectEvent
import app.locations2.MultiCallback
import app.network.ApiResponse
import app.rx.ErrorFallback
import app.util2.SupportUtils
import com.dorvono.peppersdk.model.checkin.CheckIn
import com.dorvono.peppersdk.model.checkin.CheckInListResponse
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.stamps.ApplyStampCardEffectResponse
import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserActivateResponse
import com.dorvono.peppersdk.model.users.UserLoginResponse
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import ordering.OrderOption

// Repository callbacks; caseIndex selects which one runs.
class CheckInActionHandler(
    val owner: AppRepository,
    val caseIndex: Int,
) : Function1<Any?, Any?> {

    /**
     * Any caseIndex outside 0..21, including a negative one, reaches the else branch, which treats
     * p1 as a nullable CheckIn.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        // Cases 0, 2 and 4 are identical: they store the token and user from a login response.
        0 -> { p1 as UserLoginResponse; owner.saveSession(p1.token, p1.user); Unit }
        1 -> {
            val opt = p1 as Optional2<*>
            val order = opt.value
            // When the Optional2 holds an order, that order is fetched again by its orderId and
            // mapped through MultiCallback(11). An error from that Single is handed to
            // ErrorFallback(19).
            if (order != null) {
                val mapped = SingleMap(owner.fetchOrder((order as OrderV4).orderId), MultiCallback(11, CheckoutActions(20)))
                SingleOnErrorReturn(mapped, ErrorFallback(19), null)
            } else {
                // With no order present, the open orders are fetched instead, limited to the TAB
                // and TABLE options.
                SingleMap(
                    owner.fetchOrders(true, listOf(OrderOption.TAB, OrderOption.TABLE), null, null),
                    MultiCallback(12, CheckoutActions(21))
                )
            }
        }
        2 -> { p1 as UserLoginResponse; owner.saveSession(p1.token, p1.user); Unit }
        3 -> {
            p1 as CheckInListResponse
            // Only the first check-in in the list is kept. An empty list clears the check-in by
            // passing null.
            if (p1.checkIns.isNotEmpty()) owner.updateCheckIn(p1.checkIns[0]) else owner.updateCheckIn(null)
            Unit
        }
        4 -> { p1 as UserLoginResponse; owner.saveSession(p1.token, p1.user); Unit }
        5 -> {
            val order = p1 as OrderV4?
            val cu = owner.storageHelper.currentUserId()
            val eo = owner.storageHelper.currentOrder()
            // Both the stored order and the incoming order must be editable by the current user.
            // Example: with no stored order, eo is null and nothing is cached, even if the
            // incoming order is editable. The cache stays unchanged whenever the check fails.
            if (eo != null && SupportUtils.isUserEditable(eo, cu) && SupportUtils.isUserEditable(order, cu)) {
                owner.cacheOrder(order)
            }
            Unit
        }
        6 -> {
            val result = p1 as ApiResponse
            // A failed response throws, so the Single chain takes its error path. If the response
            // succeeds but has an empty body, the !! on the next line throws instead.
            if (!result.isSuccessful) {
                throw IllegalArgumentException("Something went wrong")
            }
            val response = result.body()!! as UserLoginResponse
            owner.saveSession(response.token, response.user)
            Unit
        }
        7 -> { p1 as UserActivateResponse; owner.saveSession(p1.token, p1.user); Unit }
        8 -> {
            // The order is cached when editable and the cache is cleared otherwise. The returned
            // Optional2 holds the same value that was cached, so the next step in the chain sees
            // exactly what was stored.
            val order = (p1 as Optional2<*>).value as OrderV4?
            if (SupportUtils.isUserEditable(order, owner.storageHelper.currentUserId())) {
                owner.cacheOrder(order); Optional2(order)
            } else {
                owner.cacheOrder(null); Optional2(null)
            }
        }
        9 -> {
            // Same rule as case 8, but nothing is returned downstream.
            val order = p1 as OrderV4?
            if (SupportUtils.isUserEditable(order, owner.storageHelper.currentUserId())) owner.cacheOrder(order) else owner.cacheOrder(null)
            Unit
        }
        // Cases 10 and 19 return the result of fetchCurrentUser instead of Unit.
        10 -> owner.fetchCurrentUser(null)
        11 -> { p1 as User; owner.storeUser(p1); Unit }
        12 -> { owner.cacheOrder(p1 as OrderV4?); Unit }
        13 -> { owner.cacheOrder(p1 as OrderV4?); Unit }
        // Cases 14 and 15 are identical: they post the award from a stamp-card response on the
        // event bus.
        14 -> { p1 as ApplyStampCardEffectResponse; owner.eventBus.post(StampEffectEvent(p1.award)); Unit }
        15 -> { p1 as ApplyStampCardEffectResponse; owner.eventBus.post(StampEffectEvent(p1.award)); Unit }
        16 -> {
            p1 as User
            val cu = owner.storageHelper.currentUser()
            // p1 is not used. After the photo upload the stored user is rewritten as having a
            // profile photo, and nothing happens when no user is stored.
            if (cu != null) owner.storeUser(cu.copy(hasProfilePhoto = true))
            Unit
        }
        17 -> { owner.cacheOrder(p1 as OrderV4?); Unit }
        18 -> {
            val order = p1 as OrderV4
            val activeScenario = order.scenario
            // Orders in any other scenario leave the cache untouched.
            if (activeScenario == OrderOption.TAB || activeScenario == OrderOption.TABLE) {
                val eo = owner.storageHelper.currentOrder()
                // The cache is replaced only when the incoming order has the same orderId as the
                // stored one and is editable. Example: stored order A with an incoming TAB order B
                // clears the cache.
                if (eo != null && eo.orderId == order.orderId && SupportUtils.isUserEditable(order, owner.storageHelper.currentUserId())) {
                    owner.cacheOrder(order)
                } else {
                    owner.cacheOrder(null)
                }
            }
            Unit
        }
        19 -> owner.fetchCurrentUser(null)
        20 -> { p1 as User; owner.storeUser(p1); Unit }
        21 -> {
            p1 as User
            owner.storeUser(p1)
            owner.updateCheckIn(p1.checkIn)
            // With no payment card, null is passed to saveCard.
            val card = if (p1.hasPaymentCard) p1.cardData else null
            owner.storageHelper.saveCard(card)
            Unit
        }
        else -> { owner.updateCheckIn(p1 as CheckIn?); Unit }
    }
}
