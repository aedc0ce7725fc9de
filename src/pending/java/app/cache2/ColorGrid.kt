package app.cache2

import app.iterate.IndexIterator
import java.util.Arrays

/**
 * A 2D color grid.
 *
 * @param width number of pixels in each row of the grid
 * @param height number of pixels in each column of the grid
 * @param colors array of colors where colors(x, y) is located at position (y * width) + x
 */
class ColorGrid(
	val width: Int,
	val height: Int,
	vararg val colors: Int
) : Iterable<Int> {

	init {
		// A 3x2 grid needs exactly 6 colors; any other count throws.
		if (colors.size != height * width) {
			throw IllegalArgumentException("Wrong colors size")
		}
	}

	/** A 1x1 grid */
	constructor(
		color: Int
	) : this(1, 1, color)

	companion object {
		// Resolves to the single-color constructor, so this is a 1x1 grid holding color 0.
		val empty = ColorGrid(0)
	}

	/** @see [Object.equals] */
	override fun equals(other: Any?): Boolean =
		this === other || ((other is ColorGrid)
			&& width == other.width
			&& height == other.height
			&& Arrays.equals(colors, other.colors))

	/** @see [Object.hashCode] */
	override fun hashCode(): Int =
		((Arrays.hashCode(colors)
			* 31) + width) *
			31 + height

	override fun iterator(): Iterator<Int> =
		IndexIterator(4, this)

	/** Format as a string representation */
	override fun toString(): String {
		// Example: a 1x2 grid with colors 0xFF000000 and -1 prints colors as [[#FF000000],
		// [#FFFFFFFF]].
		val colorStringBuilder = StringBuilder().append('[')
		for (y in 0 until height) {
			colorStringBuilder.append('[')
			for (x in 0 until width) {
				val color = colors[(y * width) + x]
				colorStringBuilder.append("#%08X".format(color))
				if (x != width - 1)
					colorStringBuilder.append(", ")
			}
			colorStringBuilder.append(']')
			if (y != height - 1)
				colorStringBuilder.append(", ")
		}
		colorStringBuilder.append(']')
		return "Colors(width: $width, height: $height, colors: $colorStringBuilder)"
	}
}
