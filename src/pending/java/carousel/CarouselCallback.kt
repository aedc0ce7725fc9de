package carousel

import androidx.recyclerview.widget.k_2
import app.disposal.Optional2
import app.storage.AppRepository

class CarouselCallback(
    private val typeKey: k_2,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Index 0 replaces b with the emitted list, 1 logs the error and empties b, and any other
        // index fetches awards.
        when (index) {
            0 -> {
                val list = value as List<*>
                val p = typeKey
                p.b.clear()
                p.b.addAll(list)
                return Unit
            }
            1 -> {
                (value as Throwable).printStackTrace()
                typeKey.b.clear()
                return Unit
            }
            else -> {
                val awardId = value as Optional2<*>
                // The Optional2 must hold a String, or the cast throws.
                return (typeKey.d as AppRepository).fetchAwards(awardId.value as String)
            }
        }
    }
}
