/*
 * Converts UpdateOrderRequest to and from JSON, where every field is optional and may be null.
 * fromJson records in a bit mask which names appeared. If all three appeared, it calls the
 * constructor directly. Otherwise it calls Kotlin's default-arguments constructor through
 * reflection, so the absent fields take their declared defaults. toJson always passes all three
 * names to the writer.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateOrderRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateOrderRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isOpen",
      "deliveryLocation", "splitNumber")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "open")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "deliveryLocation")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "splitCovers")

  /**
   * Volatile, so a constructor cached by one thread is visible to others; concurrent first calls
   * may each look it up before one is stored.
   */
  @Volatile
  private var cachedConstructor: Constructor<UpdateOrderRequest>? = null

  override fun fromJson(reader: JsonReader): UpdateOrderRequest {
    var open: Boolean? = null
    var deliveryLocation: String? = null
    var splitCovers: Int? = null
    // Every bit starts set. Reading isOpen, deliveryLocation or splitNumber clears bit 0, 1 or 2,
    // even when the value read is JSON null.
    var mask0 = -1
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          open = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deliveryLocation = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          splitCovers = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three names are present, the low three bits are cleared, giving 0xfffffff8. For
    // example, a body with only isOpen leaves 0xfffffffe: bits 1 and 2 stay set, so the reflective
    // path defaults deliveryLocation and splitCovers.
    return if (mask0 == 0xfffffff8.toInt()) {
      UpdateOrderRequest(
          open = open,
          deliveryLocation = deliveryLocation,
          splitCovers = splitCovers
      )} else {
      // This constructor takes the three values, the Int mask and a marker-typed parameter. It is
      // looked up once and then reused from cachedConstructor.
      val localConstructor: Constructor<UpdateOrderRequest> = this.cachedConstructor ?:
          UpdateOrderRequest::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
              String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
    // The mask's set bits choose which arguments are replaced by defaults, and the trailing null
    // fills the marker parameter.
    localConstructor.newInstance(
      open,
      deliveryLocation,
      splitCovers,
      mask0,
      null
    )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateOrderRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isOpen")
    // Null field values go to the adapters as they are; whether a null is actually written depends
    // on the writer's serializeNulls setting.
    booleanAdapter.toJson(writer, value_.open)
    writer.name("deliveryLocation")
    stringAdapter.toJson(writer, value_.deliveryLocation)
    writer.name("splitNumber")
    integerAdapter.toJson(writer, value_.splitCovers)
    writer.endObject()
  }

  /**
   * The capacity of 40 is the exact length: 21 for the prefix, 18 for "UpdateOrderRequest" and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("UpdateOrderRequest").append(')')
  }
}
