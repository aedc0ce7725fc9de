/*
 * Reads and writes ProductDynamicImageConfig.ContainerModel as JSON. fromJson starts each optional
 * field at a placeholder and clears one bit in mask0 per key it reads. When all six optional keys
 * arrive, it calls the primary constructor. Otherwise a cached default-arguments constructor,
 * found by reflection once, fills the missing ones. suitableFor is required on both paths, and
 * orientation travels under the key "division".
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/** JSON adapter for [ProductDynamicImageConfig.ContainerModel]. */
class ProductDynamicImageConfig_ContainerModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDynamicImageConfig.ContainerModel>() {
  /**
   * Looked up on the first input that lacks any optional key, then reused. Volatile so that a
   * reference stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ProductDynamicImageConfig.ContainerModel>? = null
  /**
   * Index 6, "division", feeds the orientation property. The when branches depend on this order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("suitableFor", "x", "y", "width", "height", "count", "division")
  private val suitableForAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, kotlin.String::class.java), emptySet(), "suitableFor")
  /**
   * One float adapter serves x, y, width and height. The name "x" only labels Moshi errors.
   */
  private val floatAdapter: JsonAdapter<kotlin.Float> = moshi.adapter(kotlin.Float::class.javaPrimitiveType, emptySet(), "x")
  private val countAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.javaPrimitiveType, emptySet(), "count")
  private val orientationAdapter: JsonAdapter<ContainerOrientation> = moshi.adapter(ContainerOrientation::class.java, emptySet(), "orientation")

  /**
   * A repeated key overwrites the earlier value, and every read clears the same bit again, so the
   * mask is unaffected.
   */
  override fun fromJson(reader: JsonReader): ProductDynamicImageConfig.ContainerModel {
    var suitableFor: kotlin.collections.List<kotlin.String>? = null
    // These zeros are placeholders. When a key is absent its bit stays set and the constructor
    // replaces the value, so width 0f becomes 1f.
    var x: kotlin.Float = 0f
    var y: kotlin.Float = 0f
    var width: kotlin.Float = 0f
    var height: kotlin.Float = 0f
    var count: kotlin.Int = 0
    var orientation: ContainerOrientation? = null
    // A set bit marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull. An absent key is caught later by
        // missingProperty.
        0 -> suitableFor = suitableForAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suitableFor", "suitableFor", reader)
        1 -> {
          // A JSON null for any numeric field throws instead of using the field's default.
          x = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("x", "x", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          y = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("y", "y", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          width = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          height = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          count = countAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          // The error names both the property "orientation" and its JSON key "division".
          orientation = orientationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orientation", "division", reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: all six optional keys present gives -1 with bits 1 to 6 cleared, 0xffffff81, and
    // the primary constructor. If "height" is missing, bit 4 stays set, giving 0xffffff91, and the
    // reflective path sets height to 1f.
    if (mask0 == 0xffffff81.toInt()) {
      return ProductDynamicImageConfig.ContainerModel(
          suitableFor = suitableFor ?: throw Util.missingProperty("suitableFor", "suitableFor", reader),
          x = x,
          y = y,
          width = width,
          height = height,
          count = count,
          orientation = orientation as ContainerOrientation
      )
    }
    // Missing defaults are filled in by the synthetic default-arguments constructor.
    val localConstructor: Constructor<ProductDynamicImageConfig.ContainerModel> = this.constructorRef
        ?: ProductDynamicImageConfig.ContainerModel::class.java.getDeclaredConstructor(
            kotlin.collections.List::class.java,
            kotlin.Float::class.javaPrimitiveType,
            kotlin.Float::class.javaPrimitiveType,
            kotlin.Float::class.javaPrimitiveType,
            kotlin.Float::class.javaPrimitiveType,
            kotlin.Int::class.javaPrimitiveType,
            ContainerOrientation::class.java,
            kotlin.Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Bits still set in mask0 make the constructor use 0, 0, 1, 1, 0 and VERTICAL in place of the
    // placeholders and the null orientation.
    return localConstructor.newInstance(
        suitableFor ?: throw Util.missingProperty("suitableFor", "suitableFor", reader),
        x,
        y,
        width,
        height,
        count,
        orientation,
        mask0,
        null
    )
  }

  /**
   * A null value throws. Orientation is written under "division", the key fromJson reads it from.
   */
  override fun toJson(writer: JsonWriter, value: ProductDynamicImageConfig.ContainerModel?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("suitableFor")
    suitableForAdapter.toJson(writer, value.suitableFor)
    writer.name("x")
    floatAdapter.toJson(writer, value.x)
    writer.name("y")
    floatAdapter.toJson(writer, value.y)
    writer.name("width")
    floatAdapter.toJson(writer, value.width)
    writer.name("height")
    floatAdapter.toJson(writer, value.height)
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("division")
    orientationAdapter.toJson(writer, value.orientation)
    writer.endObject()
  }

  /**
   * Identifies this adapter in debug output and error messages.
   */
  override fun toString(): kotlin.String =
      "GeneratedJsonAdapter(ProductDynamicImageConfig.ContainerModel)"
}
