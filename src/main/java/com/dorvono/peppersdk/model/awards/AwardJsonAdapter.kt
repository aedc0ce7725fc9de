/*
 * Converts an Award to and from its JSON object one field at a time. fromJson walks the object's
 * keys, matches each against a fixed name table and hands the value to the adapter for that
 * field's type, holding the results in local variables. Only after the object closes does it check
 * that the four required fields arrived and build the Award. toJson writes every field back under
 * its JSON name in a fixed order, using nested adapters that are looked up from Moshi once, when
 * this adapter is created.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import dates.DateWrapper
import enums.AwardRedemptionMethod
import enums.AwardType

internal class AwardJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Award>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches in fromJson
   * depend on this order; "template" feeds awardType and "redemptionMethod" feeds
   * awardRedemptionMethod.
   */
  internal val options: JsonReader.Options = JsonReader.Options.of("_id",
      "title", "description", "template", "maximumPointCashValue", "terms", "priority",
      "tenantId", "perkId", "visualisation", "points", "dateTimeRestriction", "expiry",
      "redemptionMethod")

  /**
   * Shared by id, tenantId and perkId, and fromJson rejects a null result for all three.
   */
  internal val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  internal val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  internal val awardTypeAdapter: JsonAdapter<AwardType?> = moshi.adapter(AwardType::class.java,
      emptySet(), "awardType")

  /**
   * Uses the boxed Double type so that a JSON null can be read as null rather than failing as a
   * primitive read would.
   */
  internal val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "maximumPointCashValue")

  /**
   * Built for the primitive int, so priority can never be null in the model, and a missing or null
   * value ends in an error.
   */
  internal val priorityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "priority")

  internal val visualisationAdapter: JsonAdapter<AwardVisualisation?> =
      moshi.adapter(AwardVisualisation::class.java, emptySet(), "visualisation")

  internal val pointsAdapter: JsonAdapter<AwardPoints?> = moshi.adapter(AwardPoints::class.java,
      emptySet(), "points")

  internal val dateTimeRestrictionAdapter: JsonAdapter<AwardDateTimeRestriction?> =
      moshi.adapter(AwardDateTimeRestriction::class.java, emptySet(), "dateTimeRestriction")

  internal val expiryAdapter: JsonAdapter<DateWrapper?> = moshi.adapter(DateWrapper::class.java,
      emptySet(), "expiry")

  internal val redemptionMethodAdapter: JsonAdapter<AwardRedemptionMethod?> =
      moshi.adapter(AwardRedemptionMethod::class.java, emptySet(), "awardRedemptionMethod")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): Award {
    // Every field starts as null, which also serves as the "not seen yet" marker checked when the
    // Award is built.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var awardType: AwardType? = null
    var maximumPointCashValue: Double? = null
    var terms: String? = null
    var priority: Int? = null
    var tenantId: String? = null
    var perkId: String? = null
    var visualisation: AwardVisualisation? = null
    var points: AwardPoints? = null
    var dateTimeRestriction: AwardDateTimeRestriction? = null
    var expiry: DateWrapper? = null
    var redemptionMethod: AwardRedemptionMethod? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // When a key occurs twice, the later value replaces the earlier one.
      when (reader.selectName(this@AwardJsonAdapter.options)) {
        // Util.unexpectedNull builds a JsonDataException naming the Kotlin property, the JSON key
        // and the reader's path, and it is raised when a required key is present but null.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "_id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> awardType = awardTypeAdapter.fromJson(reader)
        4 -> maximumPointCashValue = nullableDoubleAdapter.fromJson(reader)
        5 -> terms = nullableStringAdapter.fromJson(reader)
        6 -> priority = priorityAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("priority", "priority", reader)
        7 -> tenantId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tenantId", "tenantId", reader)
        8 -> perkId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("perkId", "perkId", reader)
        9 -> visualisation = visualisationAdapter.fromJson(reader)
        // Nested objects go through their own adapters, such as the AwardPoints adapter for
        // points, and stay null when their key is absent.
        10 -> points = pointsAdapter.fromJson(reader)
        11 -> dateTimeRestriction = dateTimeRestrictionAdapter.fromJson(reader)
        12 -> expiry = expiryAdapter.fromJson(reader)
        13 -> redemptionMethod = redemptionMethodAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Award is built after endObject, so a required key may appear anywhere in the object. If
    // id, priority, tenantId or perkId never appeared, Util.missingProperty raises a
    // JsonDataException instead; for example, {"_id":"a","priority":1,"tenantId":"t"} fails on
    // perkId.
    return Award(
        id = id ?: throw Util.missingProperty("id", "_id", reader),
        title = title,
        description = description,
        awardType = awardType,
        maximumPointCashValue = maximumPointCashValue,
        terms = terms,
        priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
        tenantId = tenantId ?: throw Util.missingProperty("tenantId", "tenantId",
            reader),
        perkId = perkId ?: throw Util.missingProperty("perkId", "perkId", reader),
        visualisation = visualisation,
        points = points,
        dateTimeRestriction = dateTimeRestriction,
        expiry = expiry,
        awardRedemptionMethod = redemptionMethod,
    )
  }

  override fun toJson(writer: JsonWriter, value: Award?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nullable fields are passed to their adapters as null, so how those keys come out depends on
    // those adapters and on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("template")
    awardTypeAdapter.toJson(writer, value.awardType)
    writer.name("maximumPointCashValue")
    nullableDoubleAdapter.toJson(writer, value.maximumPointCashValue)
    writer.name("terms")
    nullableStringAdapter.toJson(writer, value.terms)
    writer.name("priority")
    priorityAdapter.toJson(writer, value.priority)
    writer.name("tenantId")
    stringAdapter.toJson(writer, value.tenantId)
    writer.name("perkId")
    stringAdapter.toJson(writer, value.perkId)
    writer.name("visualisation")
    visualisationAdapter.toJson(writer, value.visualisation)
    writer.name("points")
    pointsAdapter.toJson(writer, value.points)
    writer.name("dateTimeRestriction")
    dateTimeRestrictionAdapter.toJson(writer, value.dateTimeRestriction)
    writer.name("expiry")
    expiryAdapter.toJson(writer, value.expiry)
    writer.name("redemptionMethod")
    redemptionMethodAdapter.toJson(writer, value.awardRedemptionMethod)
    writer.endObject()
  }

  /**
   * The capacity, 27, is the exact length of the text appended.
   */
  override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Award)")
      }
}
