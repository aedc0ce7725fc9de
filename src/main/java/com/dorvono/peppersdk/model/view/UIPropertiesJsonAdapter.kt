/*
 * Converts UIProperties to and from JSON, mapping the Colour spellings of the keys to the property
 * names. fromJson reads the nine keys in any order into nullable locals. It records in mask0 which
 * of the three defaulted parameters were present. After the object ends, it calls the primary
 * constructor if all three were present. Otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, passing mask0 so that omitted values take their declared
 * defaults. toJson writes every key in a fixed order.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class UIPropertiesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UIProperties>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tintColour",
      "anchorBackgroundColour", "anchorTextColour", "titleTextColour", "bodyTextColour",
      "primaryActionTextColour", "primaryActionBackgroundColour", "useRoundedCorners",
      "cornerRadius")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tintColor")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "useRoundedCorners")

  /**
   * javaObjectType requests the boxed Integer adapter, which accepts JSON null, so an explicit
   * null and an absent cornerRadius both end up as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cornerRadius")

  /**
   * Volatile so that a constructor cached by one thread is seen by others. It stays null until the
   * first fromJson call that needs the defaults path.
   */
  @Volatile
  private var constructorRef: Constructor<UIProperties>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UIProperties").append(')') }

  override fun fromJson(reader: JsonReader): UIProperties {
    var tintColor: String? = null
    var anchorBackgroundColor: String? = null
    var anchorTextColor: String? = null
    var titleTextColor: String? = null
    var bodyTextColor: String? = null
    var primaryActionTextColor: String? = null
    var primaryActionBackgroundColor: String? = null
    // This false is never the final value when the key is absent, because bit 7 of mask0 then
    // stays set and the defaults constructor substitutes true.
    var useRoundedCorners: Boolean = false
    var cornerRadius: Int? = null
    // Every bit starts set, and a cleared bit i means parameter i was read. Only bits 3, 4 and 7,
    // the parameters with defaults, are ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          tintColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tintColor", "tintColour",
              reader)
        }
        1 -> {
          anchorBackgroundColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
              "anchorBackgroundColor", "anchorBackgroundColour", reader)
        }
        2 -> {
          anchorTextColor = stringAdapter.fromJson(reader) ?: throw unexpectedNull("anchorTextColor",
              "anchorTextColour", reader)
        }
        3 -> {
          // titleTextColor
          val titleTextColorValue = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("titleTextColor", "titleTextColour", reader)
          titleTextColor = titleTextColorValue
          // Clears bit 3 (value 8), the position of titleTextColor among the constructor
          // parameters.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // bodyTextColor
          val bodyTextColorValue = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("bodyTextColor", "bodyTextColour", reader)
          bodyTextColor = bodyTextColorValue
          // Clears bit 4 (value 16) for bodyTextColor, parameter index 4.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // primaryActionTextColor
          val primaryActionTextColorValue = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("primaryActionTextColor", "primaryActionTextColour", reader)
          primaryActionTextColor = primaryActionTextColorValue
        }
        6 -> {
          primaryActionBackgroundColor = stringAdapter.fromJson(reader) ?: throw
              unexpectedNull("primaryActionBackgroundColor", "primaryActionBackgroundColour",
              reader)
        }
        7 -> {
          // useRoundedCorners
          val useRoundedCornersValue = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("useRoundedCorners", "useRoundedCorners", reader)
          useRoundedCorners = useRoundedCornersValue
          // Clears bit 7 (value 128) for useRoundedCorners, parameter index 7.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // cornerRadius has no default, so the mask is left untouched.
          cornerRadius = nullableIntAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // 0xffffff67 is -1 with bits 3, 4 and 7 cleared (8 + 16 + 128 = 0x98), so this holds only when
    // all three defaulted keys were read. The as String casts below rely on this, because each bit
    // is cleared only after a non-null value is stored. Example: JSON without bodyTextColour
    // leaves bit 4 set, giving 0xffffff77, so control falls through to the reflective path.
    if (mask0 == 0xffffff67.toInt()) {
      // All parameters with defaults are provided, invoke the primary constructor directly.
      return UIProperties(
          tintColor = tintColor ?: throw missingProperty("tintColor", "tintColour", reader),
          anchorBackgroundColor = anchorBackgroundColor ?:
              throw missingProperty("anchorBackgroundColor", "anchorBackgroundColour", reader),
          anchorTextColor = anchorTextColor ?: throw missingProperty("anchorTextColor",
              "anchorTextColour", reader),
          titleTextColor = titleTextColor as String,
          bodyTextColor = bodyTextColor as String,
          primaryActionTextColor = primaryActionTextColor ?:
              throw missingProperty("primaryActionTextColor", "primaryActionTextColour", reader),
          primaryActionBackgroundColor = primaryActionBackgroundColor ?:
              throw missingProperty("primaryActionBackgroundColor", "primaryActionBackgroundColour",
              reader),
          useRoundedCorners = useRoundedCorners,
          cornerRadius = cornerRadius
      )
    }
    // The parameter types are the nine declared ones, then an int mask, then the marker type.
    // Required strings are still checked with missingProperty. titleTextColor and bodyTextColor
    // may be passed as null because their set bits make the constructor compute them. For example,
    // anchorTextColour "#fff" with no titleTextColour yields titleTextColor "#fff". The final null
    // fills the marker argument.
    val localConstructor: Constructor<UIProperties> = this.constructorRef ?:
        UIProperties::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Invoke the synthetic defaults constructor so that omitted values take their defaults.
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
      tintColor ?: throw missingProperty("tintColor", "tintColour", reader),
      anchorBackgroundColor ?: throw missingProperty("anchorBackgroundColor",
          "anchorBackgroundColour", reader),
      anchorTextColor ?: throw missingProperty("anchorTextColor", "anchorTextColour", reader),
      titleTextColor,
      bodyTextColor,
      primaryActionTextColor ?: throw missingProperty("primaryActionTextColor",
          "primaryActionTextColour", reader),
      primaryActionBackgroundColor
          ?: throw missingProperty("primaryActionBackgroundColor", "primaryActionBackgroundColour",
          reader),
      useRoundedCorners,
      cornerRadius,
      mask0,
      null
    )
  }

  /**
   * Every key is written, including the defaulted ones, so reading this output back takes the
   * direct-constructor path.
   */
  override fun toJson(writer: JsonWriter, value_: UIProperties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tintColour")
    stringAdapter.toJson(writer, value_.tintColor)
    writer.name("anchorBackgroundColour")
    stringAdapter.toJson(writer, value_.anchorBackgroundColor)
    writer.name("anchorTextColour")
    stringAdapter.toJson(writer, value_.anchorTextColor)
    writer.name("titleTextColour")
    stringAdapter.toJson(writer, value_.titleTextColor)
    writer.name("bodyTextColour")
    stringAdapter.toJson(writer, value_.bodyTextColor)
    writer.name("primaryActionTextColour")
    stringAdapter.toJson(writer, value_.primaryActionTextColor)
    writer.name("primaryActionBackgroundColour")
    stringAdapter.toJson(writer, value_.primaryActionBackgroundColor)
    writer.name("useRoundedCorners")
    booleanAdapter.toJson(writer, value_.useRoundedCorners)
    writer.name("cornerRadius")
    nullableIntAdapter.toJson(writer, value_.cornerRadius)
    writer.endObject()
  }
}
