/*
 * A Moshi adapter that reads and writes DateWrapper values by passing the wrapped Date through a
 * delegate Date adapter, with JSON null mapping to a null wrapper both ways.
 */
package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import dates.DateWrapper
import java.io.IOException
import java.util.Date

class DateJsonAdapter(private val delegate: JsonAdapter<Date>) : JsonAdapter<DateWrapper>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): DateWrapper? =
        if (reader.peek() == JsonReader.Token.NULL) {
            // The null token must be consumed so the reader moves past it.
            reader.nextNull<Any>()
            null
        } else {
            // The raw JSON of the next value is handed to the delegate through a new reader.
            delegate.fromJson(reader.nextSource())?.let { DateWrapper(it) }
        }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: DateWrapper?) {
        // A null wrapper writes JSON null instead of calling the delegate.
        value?.let {
            delegate.toJson(writer, value.date)
        } ?: writer.nullValue()
    }
}
