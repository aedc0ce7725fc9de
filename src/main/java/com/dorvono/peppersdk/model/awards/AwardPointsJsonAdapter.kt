/*
 * Reads and writes AwardPoints as a JSON object of six integers. fromJson records which keys it
 * saw in a bit mask. When all six are present, it calls the constructor directly. Otherwise it
 * calls the reflective defaults constructor, so each absent field takes the default declared in
 * AwardPoints. toJson writes all six fields.
 */
package com.dorvono.peppersdk.model.awards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AwardPointsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AwardPoints>() {
  internal val options: JsonReader.Options = JsonReader.Options.of("initial", "min", "max", "step",
      "redemption", "available")

  internal val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "initial")

  @Volatile
  private var pointsConstructor: Constructor<AwardPoints>? = null

  override fun fromJson(reader: JsonReader): AwardPoints {
    // These starting zeros are placeholders. A field whose mask bit stays set is replaced by its
    // declared default, so the local max of 0 never reaches the object unless the JSON itself gave
    // 0.
    var initial: Int? = 0
    var min: Int? = 0
    var max: Int? = 0
    var step: Int? = 0
    var redemption: Int? = 0
    var available: Int? = 0
    // All bits start set, and reading field i clears bit i, so bits 0 to 5 mark initial, min, max,
    // step, redemption and available as missing.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this@AwardPointsJsonAdapter.options)) {
        0 -> {
          initial = intAdapter.fromJson(reader)
          // An explicit null is an error, not a request for the default; only an absent key falls
          // back to the default.
          if (initial == null) {
            throw Util.unexpectedNull("initial", "initial", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          min = intAdapter.fromJson(reader)
          if (min == null) {
            throw Util.unexpectedNull("min", "min", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          max = intAdapter.fromJson(reader)
          if (max == null) {
            throw Util.unexpectedNull("max", "max", reader)
          }
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          step = intAdapter.fromJson(reader)
          if (step == null) {
            throw Util.unexpectedNull("step", "step", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          redemption = intAdapter.fromJson(reader)
          if (redemption == null) {
            throw Util.unexpectedNull("redemption", "redemption", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          available = intAdapter.fromJson(reader)
          if (available == null) {
            throw Util.unexpectedNull("available", "available", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, which happens exactly when every field was
    // read.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constuctor directly
      return AwardPoints(
          initial = initial!!,
          min = min!!,
          max = max!!,
          step = step!!,
          redemption = redemption!!,
          available = available!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AwardPoints> = this.pointsConstructor ?:
        AwardPoints::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.pointsConstructor = it
      }
    // The mask tells the constructor which arguments to ignore. For example,
    // {"redemption":2,"available":5} clears bits 4 and 5, giving mask 0xffffffcf, so the result
    // has initial 0, min 0, max 1000, step 1, redemption 2 and available 5.
    return localConstructor.newInstance(
        initial,
        min,
        max,
        step,
        redemption,
        available,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: AwardPoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("initial")
    intAdapter.toJson(writer, value.initial)
    writer.name("min")
    intAdapter.toJson(writer, value.min)
    writer.name("max")
    intAdapter.toJson(writer, value.max)
    writer.name("step")
    intAdapter.toJson(writer, value.step)
    writer.name("redemption")
    intAdapter.toJson(writer, value.redemption)
    writer.name("available")
    intAdapter.toJson(writer, value.available)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(AwardPoints)")
      }
}
