package app.cache2

import android.graphics.Color

/** Scale alpha of the given color */
class ColorAlphaScaler(
	val alpha: Float
) : Function1<Int, Int> {
	/**
	 * Example: alpha 0.5 turns alpha 255 into 127, since toInt truncates; RGB stays unchanged.
	 */
	override fun invoke(
		color: Int
	): Int = Color.argb(
		(Color.alpha(color) * alpha).toInt(),
		Color.red(color),
		Color.green(color),
		Color.blue(color)
	)
}
