package app.resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** Resource reads that work on every API level and theme. */
object ResourceUtils {

    /**
     * The drawable [id] for [context]'s theme (vector drawables included, on every API level), or
     * null if it can't be loaded. The drawable is shared with other users until mutate() is called.
     */
    @JvmStatic
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? =
        AppCompatResources.getDrawable(context, id)
}
