/*
 * Reads and writes ProductDynamicImageConfig as JSON, handing each field to a delegate adapter
 * taken from Moshi at construction. fromJson gathers values into locals and records in mask0
 * whether "type" arrived. It then calls the primary constructor directly, or finds the
 * default-arguments constructor by reflection once, caches it in constructorRef and lets it apply
 * the BOX default. toJson writes the same four keys that fromJson reads, so output can be read
 * back.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import dynamicimage.DynamicImageType
import java.lang.reflect.Constructor

/** JSON adapter for [ProductDynamicImageConfig]. */
class ProductDynamicImageConfigJsonAdapter(moshi: Moshi) :
    JsonAdapter<ProductDynamicImageConfig>() {
  /**
   * Looked up only when an input lacks "type". Volatile so that one thread can see a reference
   * another thread stored. Two threads racing here only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ProductDynamicImageConfig>? = null
  /**
   * The order of these names fixes the indices selectName returns, so the branches 0 to 3 in
   * fromJson must follow it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "containers", "images", "baseImageUrl")
  /**
   * The last argument names the property in Moshi error messages. The JSON keys themselves come
   * from options, for example "images" for imageModels.
   */
  private val typeAdapter: JsonAdapter<DynamicImageType> = moshi.adapter(DynamicImageType::class.java, emptySet(), "type")
  private val containersAdapter: JsonAdapter<kotlin.collections.List<ProductDynamicImageConfig.ContainerModel>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, ProductDynamicImageConfig.ContainerModel::class.java), emptySet(), "containers")
  private val imageModelsAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, ProductDynamicImageConfig.ImageModel>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, ProductDynamicImageConfig.ImageModel::class.java), emptySet(), "imageModels")
  private val baseImageUrlAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "baseImageUrl")

  /**
   * Missing keys leave containers, imageModels and baseImageUrl null, because they have no
   * defaults. Only an absent "type" changes which constructor is used.
   */
  override fun fromJson(reader: JsonReader): ProductDynamicImageConfig {
    var type: DynamicImageType? = null
    var containers: kotlin.collections.List<ProductDynamicImageConfig.ContainerModel>? = null
    var imageModels: kotlin.collections.Map<kotlin.String, ProductDynamicImageConfig.ImageModel>? = null
    var baseImageUrl: kotlin.String? = null
    // A set bit marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "type" throws rather than falling back to BOX.
          type =
              typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        // These three fields accept a JSON null, and a repeated key overwrites the earlier value.
        1 -> containers = containersAdapter.fromJson(reader)
        2 -> imageModels = imageModelsAdapter.fromJson(reader)
        3 -> baseImageUrl = baseImageUrlAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when "type" was read, mask0 is -1 with bit 0 cleared, 0xfffffffe, and the primary
    // constructor is called. When it is absent, mask0 stays -1 and the reflective path runs.
    if (mask0 == 0xfffffffe.toInt()) {
      return ProductDynamicImageConfig(
          type = type as DynamicImageType,
          containers = containers,
          imageModels = imageModels,
          baseImageUrl = baseImageUrl
      )
    }
    // Missing defaults are filled in by the synthetic default-arguments constructor.
    val localConstructor: Constructor<ProductDynamicImageConfig> = this.constructorRef
        ?: ProductDynamicImageConfig::class.java.getDeclaredConstructor(
            DynamicImageType::class.java,
            kotlin.collections.List::class.java,
            kotlin.collections.Map::class.java,
            kotlin.String::class.java,
            kotlin.Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Here type is null, but bit 0 is set, so the constructor substitutes BOX.
    return localConstructor.newInstance(type, containers, imageModels, baseImageUrl, mask0, null)
  }

  /**
   * A null value throws; callers wanting null output must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: ProductDynamicImageConfig?) {
    if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("containers")
    containersAdapter.toJson(writer, value.containers)
    writer.name("images")
    imageModelsAdapter.toJson(writer, value.imageModels)
    writer.name("baseImageUrl")
    baseImageUrlAdapter.toJson(writer, value.baseImageUrl)
    writer.endObject()
  }

  /**
   * Identifies this adapter in debug output and error messages.
   */
  override fun toString(): kotlin.String = "GeneratedJsonAdapter(ProductDynamicImageConfig)"
}
