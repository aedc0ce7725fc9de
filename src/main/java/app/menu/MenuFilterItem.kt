/*
 * Immutable data for one filter checkbox row: its check and disabled state, id, title and optional
 * icon URL.
 */
package app.menu

internal class MenuFilterItem(
      @JvmField public final val selected: Boolean,
      @JvmField public final val id: String,
      @JvmField public final val title: String,
      @JvmField public final val imageUrl: String?,
      @JvmField public final val disabled: Boolean
   )
