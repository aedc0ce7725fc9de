@file:JvmName("NameFormatting")

package app.text

/**
 * The first [length] characters of [name] (all of it when it is shorter), e.g. 1 gives the
 * initial the user tiles show.
 */
fun formatName(length: Int, name: String): String = name.take(length)
