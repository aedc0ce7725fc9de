package com.dorvono.peppersdk.model.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.internal.Util
import dates.DateWrapper
import model.ActionType

/**
 * id ("_id") and createdAt ("when") are required. Every other field may be absent or null.
 */
internal class ActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Action>() {
  /**
   * The order must match the when branches in fromJson: "_id" is 0 and "context" is 6.
   */
  internal val options: JsonReader.Options = JsonReader.Options.of("_id", "type", "userId",
      "tenantId", "when", "value", "context")

  /**
   * Used for id, which rejects a JSON null.
   */
  internal val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  internal val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  /**
   * A type this app does not know reads as null, so one new kind of entry does not fail the whole
   * history page.
   */
  internal val actionTypeAdapter: JsonAdapter<ActionType?> =
      EnumJsonAdapter.create(ActionType::class.java).withUnknownFallback(null).nullSafe()

  internal val dateWrapperAdapter: JsonAdapter<DateWrapper> = moshi.adapter(DateWrapper::class.java,
      emptySet(), "createdAt")

  /**
   * Numbers read as Double, objects as maps, arrays as lists.
   */
  internal val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "value")

  internal val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "contextValues")

  override fun fromJson(reader: JsonReader): Action {
    // Locals start null so a missing field can be told apart from one that was read. Required
    // fields are checked after endObject.
    var id: String? = null
    var type: ActionType? = null
    var userId: String? = null
    var tenantId: String? = null
    var createdAt: DateWrapper? = null
    var value: Any? = null
    var contextValues: Map<String, Any?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> type = actionTypeAdapter.fromJson(reader)
        2 -> userId = nullableStringAdapter.fromJson(reader)
        3 -> tenantId = nullableStringAdapter.fromJson(reader)
        4 -> createdAt = dateWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("createdAt", "when", reader)
        5 -> value = nullableAnyAdapter.fromJson(reader)
        6 -> contextValues = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is consumed before any missing required field is reported.
    reader.endObject()
    return Action(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        type = type,
        userId = userId,
        tenantId = tenantId,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "when", reader),
        value = value,
        contextValues = contextValues,
    )
  }

  /**
   * Every key is written, including null optional ones, in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value: Action?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("type")
    actionTypeAdapter.toJson(writer, value.type)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("tenantId")
    nullableStringAdapter.toJson(writer, value.tenantId)
    writer.name("when")
    dateWrapperAdapter.toJson(writer, value.createdAt)
    writer.name("value")
    nullableAnyAdapter.toJson(writer, value.value)
    writer.name("context")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, value.contextValues)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Action)") }
}
