/*
 * Data for one filter group: its tag kind, id, title (which may be blank) and the filter items
 * shown inside it.
 */
package app.menu

import app.payment.TagKind

internal class MenuSection(
      @JvmField public final val type: TagKind,
      @JvmField public final val id: String,
      @JvmField public final val title: String,
      @JvmField public final val items: ArrayList<Any>
   )
