/*
 * Converts PagedItemsListResponse<T> to and from a JSON object with an "items" array and a "page"
 * object that holds the paging summary. The constructor takes the single type argument for T and
 * builds one adapter for List<T> and one for PagedListSummary, which both the read path and the
 * write path use. Both keys are required. fromJson rejects a JSON null for either one, fails once
 * the object closes if either was absent, and skips unknown keys.
 */
package com.dorvono.peppersdk.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class PagedItemsListResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<PagedItemsListResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "page")

  private val itemsAdapter: JsonAdapter<List<T>>

  private val pageSummaryAdapter: JsonAdapter<PagedListSummary>

  init {
    require(types.size == 1) {
          "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    val itemsType = Types.newParameterizedType(List::class.java, types[0])
    itemsAdapter = moshi.adapter(itemsType, emptySet(), "items")
    // The "page" object is parsed by whatever adapter Moshi returns for PagedListSummary, so that
    // adapter's own rules on limit and count apply inside this read.
    pageSummaryAdapter = moshi.adapter(PagedListSummary::class.java, emptySet(), "pageSummary")
  }

  override fun fromJson(reader: JsonReader): PagedItemsListResponse<T> {
    var items: List<T>? = null
    var pageSummary: PagedListSummary? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        1 -> pageSummary = pageSummaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSummary",
            "page", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so an object missing both keys reports items first.
    return PagedItemsListResponse<T>(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        pageSummary = pageSummary ?: throw Util.missingProperty("pageSummary", "page", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: PagedItemsListResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("page")
    pageSummaryAdapter.toJson(writer, value.pageSummary)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PagedItemsListResponse)"
}
