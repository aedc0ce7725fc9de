/*
 * Turns a map entry into key=value text and prints arrays by their contents rather than by
 * identity.
 */
package app.util.format

object MapEntryFormatter : Function1<Map.Entry<String, Any>, String> {
    override fun invoke(entry: Map.Entry<String, Any>): String {
        val key = entry.key
        return entry.value.let {
            // Each primitive array type needs its own contentToString overload, so "ids" with
            // intArrayOf(1, 2) gives "ids=[1, 2]", while arrays nested inside an Array<*> still
            // print by identity.
            when (it) {
                is BooleanArray -> it.contentToString()
                is CharArray -> it.contentToString()
                is ByteArray -> it.contentToString()
                is ShortArray -> it.contentToString()
                is IntArray -> it.contentToString()
                is FloatArray -> it.contentToString()
                is LongArray -> it.contentToString()
                is DoubleArray -> it.contentToString()
                is Array<*> -> it.contentToString()
                else -> it.toString()
            }
        }.let { "$key=$it" }
    }
}
