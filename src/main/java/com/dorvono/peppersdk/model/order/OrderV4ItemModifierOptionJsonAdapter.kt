/*
 * Converts OrderV4ItemModifierOption to and from a six-key JSON object with Moshi. fromJson
 * matches each key against options by index and decodes it with a field adapter. For each
 * defaulted property it reads, it clears that property's bit in mask0. After the loop it uses the
 * plain constructor when all five defaulted properties were seen; otherwise it uses a cached
 * reflective constructor that fills in defaults. toJson writes the six keys back in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderV4ItemModifierOptionJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV4ItemModifierOption>() {
  /**
   * selectName returns a position in this list, and each when branch and mask bit in fromJson
   * relies on that position.
   */
  private val options: Options = Options.of(
      "id", "cost", "name", "taxAdded", "taxToAdd",
      "quantity")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Shared by cost, taxAdded and taxToAdd; because it is a primitive double adapter, a JSON null
   * for any of them ends in unexpectedNull.
   */
  private val costAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!,
      emptySet(), "cost")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val quantityAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "quantity")

  /**
   * Found by reflection the first time defaults are needed, and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<OrderV4ItemModifierOption>? = null

  override fun fromJson(reader: JsonReader): OrderV4ItemModifierOption {
    reader.beginObject()

    var id: String? = null
    var cost: Double = 0.0
    var name: String? = null
    var taxAdded: Double = 0.0
    var taxToAdd: Double = 0.0
    var quantity: Int = 0
    // A cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          // id has no default and no mask bit, so bit 0 stays set; a missing id is reported after
          // the loop by missingProperty.
          0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          1 -> {
            cost = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
            mask0 = mask0 and (1 shl 1).inv()
          }
          2 -> {
            // name may be null, so a JSON null is kept and still clears bit 2.
            name = nameAdapter.fromJson(reader)
            mask0 = mask0 and (1 shl 2).inv()
          }
          3 -> {
            taxAdded = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxAdded",
                "taxAdded", reader)
            mask0 = mask0 and (1 shl 3).inv()
          }

          4 -> {
            taxToAdd = costAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taxToAdd",
                "taxToAdd", reader)
            mask0 = mask0 and (1 shl 4).inv()
          }

          5 -> {
            quantity = quantityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quantity",
                "quantity", reader)
            mask0 = mask0 and (1 shl 5).inv()
          }

      }
    }
    reader.endObject()

    // Every property with a default value was present, so the constructor can be called directly.
    if (mask0 == -63) {
      // -63 is -1 with bits 1 to 5 cleared (2 + 4 + 8 + 16 + 32 = 62), so cost, name, taxAdded,
      // taxToAdd and quantity were all read; the two unread parameters are left out so Kotlin
      // supplies their defaults.
      return OrderV4ItemModifierOption(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          cost = cost,
          name = name,
          taxAdded = taxAdded,
          taxToAdd = taxToAdd,
          quantity = quantity
      )
    }
    // Bits still set tell this constructor which arguments to replace with defaults, and bits 6
    // and 7 are never cleared. For example, JSON with only id and cost leaves mask0 = -3, so name,
    // taxAdded, taxToAdd and quantity get their defaults.
    val localConstructor: Constructor<OrderV4ItemModifierOption> = this.constructorRef
        ?: OrderV4ItemModifierOption::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaPrimitiveType, String::class.java, Double::class.javaPrimitiveType,
            Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        cost,
        name,
        taxAdded,
        taxToAdd,
        quantity,
        // Placeholders for the two parameters not read from JSON; their defaults are used.
        null,
        0,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrderV4ItemModifierOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("cost")
    costAdapter.toJson(writer, value_.cost)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("taxAdded")
    costAdapter.toJson(writer, value_.taxAdded)
    writer.name("taxToAdd")
    costAdapter.toJson(writer, value_.taxToAdd)
    writer.name("quantity")
    quantityAdapter.toJson(writer, value_.quantity)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderV4ItemModifierOption)"
}
