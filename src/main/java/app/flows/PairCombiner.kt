/*
 * Combines two values into one result for flow operators, with the constructor's `kind` choosing
 * the rule. Each rule casts its two inputs to fixed types, so a caller must pair a kind with
 * inputs of matching shape. `invoke` copies the pair into a fresh instance and runs
 * `invokeSuspend` on it at once, so no call ever suspends. The no-argument constructor fixes the
 * kind at 7.
 */
package app.flows

import app.filters.StringPair
import app.bill.journey.BillInput
import app.location.summary.SummarisedLocationData
import com.dorvono.peppersdk.model.awards.Award
import com.dorvono.peppersdk.model.locations.LocationsTagGroup
import com.dorvono.peppersdk.model.order.OrderV4
import com.dorvono.peppersdk.model.settings.TenantSettings
import auth.login.Credential2
import menu.product.CustomisableProduct
import app.disposal.Optional2

// Suspend lambda taking two values; `kind` selects how they are combined.
class PairCombiner(val kind: Int) : suspend (Any?, Any?) -> Any? {

    /** The credential comparison (kind 7), as SecondaryCredentialPresenter combines its two states with it. */
    constructor() : this(7)

    /**
     * Holds the first argument for one call only; `invoke` sets it on a new instance before
     * running the rule.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Only `invoke` calls this, and it passes a success result, so `getOrThrow` never throws here.
     */
    fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return when (kind) {
            0 -> {
                // Only the pair's second element is kept, cast to tenant settings.
                val pair = first as Pair<*, *>?
                val bill = second as BillInput?
                Pair(pair?.second as TenantSettings?, bill)
            }

            1 -> {
                val contacts = first as Set<String>
                val query = second as String
                if (query.isNotBlank()) {
                    // Matches only strict prefixes, so a contact equal to the query is dropped;
                    // with {"ann","anna","bob"} and "ann" the result is ["anna"]. A filtered
                    // result is a List, and a blank query returns the Set unchanged.
                    contacts.filter { it.startsWith(query) && it != query }
                } else {
                    contacts
                }
            }

            2 -> {
                // Both wrappers are unwrapped; a null summary gives a null location.
                val order = (first as Optional2<*>).value
                val data = (second as Optional2<SummarisedLocationData?>).value
                Pair(order, data?.location)
            }

            3 -> {
                val orders = first as Map<*, *>?
                val status = (second as Optional2<*>).value
                // The status is wrapped again so a null status still comes out as one wrapped
                // value.
                Pair(orders, Optional2(status))
            }

            4 -> {
                val groups = first as List<LocationsTagGroup>
                val excludedTags = second as List<StringPair>
                // Drops each group whose id matches any excluded entry's groupId.
                groups.filter { group -> excludedTags.none { entry -> group.id == entry.groupId } }
            }

            5 -> {
                val recent = first as OrderV4?
                val candidate = second as OrderV4?
                if (recent != null && candidate != null && recent.createdAt < candidate.createdAt) {
                    candidate
                } else {
                    recent ?: candidate
                }
            }

            6 -> {
                val award = first as Award?
                val setup = second
                Pair(award, setup)
            }

            7 -> {
                // True when no credential is saved, or when the candidate equals the saved one.
                val candidate = first as Credential2?
                val saved = second as Credential2?
                saved == null || candidate == saved
            }

            else -> {
                val product = first as CustomisableProduct
                val variantId = second as String?
                if (product.subProducts.isNullOrEmpty()) {
                    product
                } else if (variantId != null) {
                    // A non-null variantId must match one sub-product's productId here.
                    product.subProducts.find { it.productId == variantId }!!
                } else {
                    null
                }
            }
        }
    }

    /**
     * A new instance per call keeps concurrent invocations from sharing `first` and `second`.
     */
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = PairCombiner(kind)
        lambda.first = p1
        lambda.second = p2
        return lambda.invokeSuspend(Result.success(Unit))
    }
}
