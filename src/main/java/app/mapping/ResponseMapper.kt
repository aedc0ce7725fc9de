package app.mapping

import com.dorvono.peppersdk.model.common.ItemsListResponse
import io.reactivex.functions.Function

/**
 * R8 lambda group of response mappers (`map(ResponseMapper(kind))`). 18: a list answer
 * (ItemsListResponse) gives its items.
 */
class ResponseMapper<T>(@JvmField val kind: Int) : Function<ItemsListResponse<T>, List<T>> {

    override fun apply(response: ItemsListResponse<T>): List<T> = when (kind) {
        18 -> response.items
        else -> throw IllegalStateException("ResponseMapper kind $kind has no use")
    }
}
