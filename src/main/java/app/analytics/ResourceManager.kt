/*
 * Presents an app context as a Resources object. The superclass is built from the context's
 * assets, display metrics and configuration, but each overridden getter forwards to the context or
 * its resources. Two helpers add lookups the base class lacks: a colour as a hex string and a
 * mipmap drawable by name.
 */
package app.analytics

import android.content.res.Resources
import android.graphics.drawable.Drawable
import contexts.AppContext
import androidx.core.content.ContextCompat

class ResourceManager(val context: AppContext) : Resources(context.resources.assets, context.resources.displayMetrics, context.resources.configuration)
{
    override fun getString(resId: Int): String
    {
        return context.getString(resId)
    }

    override fun getString(resId: Int, vararg args: Any?): String
    {
        return context.getString(resId, *args)
    }

    fun getDimension2(resId: Int): Float
    {
        return context.resources.getDimension(resId)
    }

    fun getHexColor(resId: Int): String
    {
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six digits, so opaque red
        // 0xFFFF0000 gives #FF0000.
        return String.format("#%06X", 0xFFFFFF and context.getColor(resId))
    }

    fun getMipmapDrawable(name: String): Drawable?
    {
        val context = this.context
        // getIdentifier returns 0 when no mipmap has that name, which becomes null below.
        val resId = context.resources.getIdentifier(name, "mipmap", context.packageName)
        return if (resId != 0) ContextCompat.getDrawable(context, resId) else null
    }

    override fun getBoolean(resId: Int) = context.resources.getBoolean(resId)
    override fun getColor(resId: Int): Int = context.getColor(resId)
    override fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
    override fun getInteger(resId: Int) = context.resources.getInteger(resId)
    override fun getQuantityString(id: Int, quantity: Int, vararg formatArgs: Any?): String = context.resources.getQuantityString(id, quantity, *formatArgs)
    override fun getQuantityText(id: Int, quantity: Int): CharSequence = context.resources.getQuantityString(id, quantity)
    override fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)
    override fun getText(id: Int): CharSequence = context.resources.getText(id)
}
