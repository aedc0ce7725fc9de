package parsing

import android.graphics.Color

/**
 * Reads the colour strings of the tenant's settings ("#RRGGBB", "#AARRGGBB" or a colour name) as
 * colour ints. An unknown colour throws IllegalArgumentException, which
 * AppUtils.parseIntOrDefault turns into its default.
 */
object IntParser {

    @JvmStatic
    fun parse(value: String): Int = Color.parseColor(value)
}
