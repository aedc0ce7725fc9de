/*
 * Reads and writes TippingSettings as a JSON object with the keys scheme, default and values,
 * passing each value to a Moshi adapter built once per instance. fromJson records in a bit mask
 * whether it saw "default", so a missing key lets the Kotlin default apply. toJson always writes
 * all three keys in a fixed order.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.internal.Util
import com.dorvono.peppersdk.model.users.TipScheme
import java.lang.reflect.Constructor
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TippingSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TippingSettings>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is scheme, 1 is default, 2 is
   * values.
   */
  private val options: Options = Options.of("scheme", "default", "values")

  private val schemeAdapter: JsonAdapter<TipScheme?> =
      moshi.adapter(TipScheme::class.java, emptySet(), "scheme")

  private val defaultValueAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "defaultValue")

  private val valuesAdapter: JsonAdapter<List<Double>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Double::class.javaObjectType), emptySet(), "values")

  @Volatile
  private var cachedConstructor: Constructor<TippingSettings>? = null

  public override fun fromJson(reader: JsonReader): TippingSettings {
    var scheme: TipScheme? = null
    var defaultValue: Int? = 0
    var values: List<Double>? = null
    // Every bit starts set, which means "use the default". Reading "default" clears bit 1, giving
    // 0xfffffffd. Only bit 1 matters, because defaultValue is the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scheme = schemeAdapter.fromJson(reader)
        1 -> {
          // An explicit JSON null for "default" is rejected rather than mapped to 0, because the
          // property is a non-null Int.
          defaultValue = defaultValueAdapter.fromJson(reader) ?: throw Util.unexpectedNull("defaultValue",
              "default", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> values = valuesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"default": 15} clears bit 1, so the public constructor gets 15. With no "default"
    // key the mask stays -1, and the synthetic constructor receives that mask, so Kotlin uses 0
    // and ignores the placeholder value passed.
    return if (mask0 == 0xfffffffd.toInt()) {
      TippingSettings(
          scheme = scheme,
          defaultValue = defaultValue!!,
          values = values
      )
    } else {
      val localConstructor: Constructor<TippingSettings> = this.cachedConstructor
          ?: TippingSettings::class.java.getDeclaredConstructor(TipScheme::class.java,
          Int::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          scheme,
          defaultValue,
          values,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: TippingSettings?) {
      `value` ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      writer.beginObject()
      writer.name("scheme")
      schemeAdapter.toJson(writer, `value`.scheme)
      writer.name("default")
      defaultValueAdapter.toJson(writer, `value`.defaultValue)
      writer.name("values")
      valuesAdapter.toJson(writer, `value`.values)
      writer.endObject()
  }

  public override fun toString(): String = StringUtils.concatIntAndString(37,
      "GeneratedJsonAdapter(TippingSettings)")
}
