/*
 * Wraps a deferred computation for a type context that runs when invoked with a refiner.
 */
package app.lambdas

import app.rules.KotlinTypeRefiner
import app.scopes.MemberScope
import kotlin.jvm.internal.Lambda

class RefinerAction : Lambda<Any?>, (Any?) -> Any? {

    /**
     * Records which constructor built the action: 1 for the one taking a scope, 0 otherwise.
     */
    val kind: Int
    val owner: TypeContext

    constructor(
        scope: MemberScope,
        head: TypeHead,
        owner: TypeContext,
        arguments: List<*>,
        nullable: Boolean
    ) : super(1) {
        kind = 1
        this.owner = owner
    }

    constructor(
        head: TypeHead,
        owner: TypeContext,
        arguments: List<*>,
        nullable: Boolean
    ) : super(1) {
        kind = 0
        this.owner = owner
    }

    /**
     * Both kinds run the same steps: the refiner argument is only type-checked, owner.compute() is
     * called and null is returned.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                p1 as KotlinTypeRefiner
                owner.compute()
                null
            }
            else -> {
                p1 as KotlinTypeRefiner
                owner.compute()
                null
            }
        }
    }

}
