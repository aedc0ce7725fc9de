package app.basket

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Text watchers of the basket screen (R8 group): [kind] picks the branch.
 *   15 - the coupon field's text becomes the query its suggestions are filtered by.
 */
class TextChangeHandler(
    @JvmField val fragment: BasketFragment<*, *, *>,
    @JvmField val kind: Int,
    @JvmField val query: MutableStateFlow<String>
) : (String) -> Any? {

    override fun invoke(text: String): Any? {
        return when (kind) {
            15 -> {
                query.value = text
                Unit
            }
            else -> throw IllegalArgumentException("TextChangeHandler kind $kind")
        }
    }
}
