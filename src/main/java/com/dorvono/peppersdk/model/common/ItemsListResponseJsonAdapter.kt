/*
 * Reads and writes a JSON object whose only recognised key is "items", converting it to and from
 * ItemsListResponse<T>. The constructor builds a List<T> adapter from the single type argument it
 * receives. Both fromJson and toJson hand the array to that adapter, so each element is converted
 * by whatever the Moshi instance has registered for T.
 */
package com.dorvono.peppersdk.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class ItemsListResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) : JsonAdapter<ItemsListResponse<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  private val itemsAdapter: JsonAdapter<List<T>>

  init {
    // Exactly one type argument is accepted because the response has one type variable, so a bad
    // request fails when the adapter is built rather than while parsing.
    require(types.size == 1) {
          "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    val itemsType = Types.newParameterizedType(List::class.java, types[0])
    itemsAdapter = moshi.adapter(itemsType, emptySet(), "items")
  }

  override fun fromJson(reader: JsonReader): ItemsListResponse<T> {
    var items: List<T>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for items throws at once, and a repeated key replaces the earlier list.
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no items key arrives here with items still null and throws a missing-property
    // error.
    return ItemsListResponse<T>(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: ItemsListResponse<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ItemsListResponse)"
}
