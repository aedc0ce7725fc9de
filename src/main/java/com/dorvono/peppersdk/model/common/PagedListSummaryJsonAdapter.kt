/*
 * Converts PagedListSummary to and from JSON, mapping "limit" and "startKey" onto requestLimit and
 * requestStartKey. fromJson fills four local slots from the keys it recognises, skips any other
 * key, and builds the summary only after the object closes. toJson writes the same four names back
 * in a fixed order.
 */
package com.dorvono.peppersdk.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PagedListSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<PagedListSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "count",
      "startKey", "nextKey")

  /**
   * One int adapter reads both limit and count, and one string adapter reads both cursor fields.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(java.lang.Integer.TYPE, emptySet(),
      "requestLimit")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(java.lang.String::class.java,
        emptySet(), "requestStartKey")

  override fun fromJson(reader: JsonReader): PagedListSummary {
    var requestLimit: Int? = null
    var count: Int? = null
    var requestStartKey: String? = null
    var nextKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // limit and count are required: a JSON null throws here, and an absent key throws when the
        // summary is built.
        0 -> requestLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestLimit",
            "limit", reader)
        1 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
        // Both cursors may be null or absent, and in either case they stay null with no error.
        2 -> requestStartKey = stringAdapter.fromJson(reader)
        3 -> nextKey = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"limit":20,"count":20} yields requestLimit 20, count 20 and both keys null, while
    // {"count":5} throws a missing-property error for limit.
    return PagedListSummary(
        requestLimit = requestLimit ?: throw Util.missingProperty("requestLimit", "limit", reader),
        count = count ?: throw Util.missingProperty("count", "count", reader),
        requestStartKey = requestStartKey,
        nextKey = nextKey
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PagedListSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    intAdapter.toJson(writer, value.requestLimit)
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.name("startKey")
    stringAdapter.toJson(writer, value.requestStartKey)
    writer.name("nextKey")
    stringAdapter.toJson(writer, value.nextKey)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PagedListSummary)"
}
