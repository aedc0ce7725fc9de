package app.combiners

/**
 * R8 lambda group of three-way combiners (for Observable.combineLatest through RxCallbackAdapter).
 *
 * kind 1: the checkout's tipping flag, order total and selected tip (its Optional2 unwrapped, null
 * for none) become one Triple, in that order, for the default-tip step (CheckoutActionFunction
 * kind 10).
 */
class TripleCombiner(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return Triple(first, second, (third as app.disposal.Optional2<*>).value)
    }
}
