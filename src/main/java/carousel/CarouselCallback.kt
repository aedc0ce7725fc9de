package carousel

import app.disposal.Optional2

class CarouselCallback(
    private val typeKey: AwardsCarouselAdapter,
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Index 0 replaces the awards with the emitted list, 1 logs the error and empties them, and any other
        // index fetches awards.
        when (index) {
            0 -> {
                val list = value as List<*>
                val p = typeKey
                p.awards.clear()
                p.awards.addAll(list)
                return Unit
            }
            1 -> {
                (value as Throwable).printStackTrace()
                typeKey.awards.clear()
                return Unit
            }
            else -> {
                val awardId = value as Optional2<*>
                // The Optional2 must hold a String, or the cast throws.
                return typeKey.pepperSdk.fetchAwards(awardId.value as String)
            }
        }
    }
}
