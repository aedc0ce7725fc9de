/*
 * Supplies one of three typography values chosen by action: a 16dp size in pixels, the icon font,
 * or the custom font. The value is returned as Any, so the caller must cast it.
 */
package app.module.view

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import account.support.FontLoader
import com.elnono.tenants.tenantname.R

class FontProvider(val context : Context, val action : Int) : () -> Any  {

    override fun invoke(): Any {
        when(action){
            0 ->{
                // The conversion uses the display density, so 16dp at density 2.0 gives 32f
                // pixels.
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16F,
                        context.resources.displayMetrics)
            }
            1 ->{
                var typeface: Typeface? = Typeface.SANS_SERIF
                // If loading throws, the sans-serif default set above stays in place.
                try {
                    typeface = ResourcesCompat.getFont(context, R.font.icomoon)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return typeface!!
            }
            else -> {
                val fontStore = FontLoader.fontCache
                val typeface = try {
                    // The font is looked up by name at runtime. When the lookup or the load
                    // throws, or getFont returns null, the bold form of FontLoader's default font
                    // is used.
                    val fontResId = context.resources.getIdentifier("customfont", "font", context.packageName)
                    ResourcesCompat.getFont(context, fontResId) ?: Typeface.create(FontLoader.loadDefaultFont(context), Typeface.BOLD)
                } catch (e: Exception) {
                    Typeface.create(FontLoader.loadDefaultFont(context), Typeface.BOLD)
                }
                return typeface
            }
        }
    }
}
