package app.locations2

/**
 * The venue screen's lazily built values and small actions (FragmentLambda) typed for each use:
 * `lazy(FragmentActions(this, 0))` gives the screen name, kind 4 the deferred map, kind 7 the
 * search-key action and so on; the value of [kind] is cast to what its caller expects.
 */
class FragmentActions<T>(fragment: LocationsFragment, kind: Int) : () -> T {
    private val lambda = FragmentLambda(fragment, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = lambda.invoke() as T
}
