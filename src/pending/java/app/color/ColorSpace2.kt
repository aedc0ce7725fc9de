/*
 * Abstract base for color spaces that validates and stores a name, an id and a model and defines
 * equality on all three; subclasses supply component ranges and the conversions.
 */
package app.color

abstract class ColorSpace2(
    name: String,
    id: Int,
    model: Long,
) {
    val id: Int
    val model: Long
    val name: String

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }

        // Both ends are allowed: -1 and 63 pass, while -2 or 64 throw IllegalArgumentException.
        require(id <= 63 && id >= -1) { "The id must be between -1 and 63" }

        this.name = name
        this.id = id
        this.model = model
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    open fun isWideGamut(): Boolean {
        return false
    }

    abstract fun toLinear(r: Float, g: Float, b: Float): Long

    abstract fun toRgb(r: Float, g: Float, b: Float): Float

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means instances of different subclasses are never equal, even
        // with identical fields.
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false
        return ColorUtils.modelsEqual(model, other.model)
    }


    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString() = "$name (id=$id, model=${ColorUtils.modelName(model)})"

    abstract fun transform(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace2
    ): Long
}
