/*
 * Converts ProductModifier to and from JSON with Moshi, using the key names the model declares.
 * fromJson matches each key against a fixed option list and reads its value with a delegate
 * adapter built once in the constructor. It also records in a bit mask which defaulted parameters
 * were present. When all of them are present it calls the constructor directly; otherwise it
 * passes the mask to the synthetic defaults constructor, which is looked up by reflection on first
 * need and then cached. toJson walks the fields in declaration order and never touches isHidden.
 */
package com.dorvono.peppersdk.model.menu

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

/**
 * Moshi is used only here, to resolve the delegate adapters, so one adapter instance can serve
 * many reads and writes.
 */
class ProductModifierJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductModifier>() {
  /**
   * selectName returns an index into this list, and the when in fromJson branches on that index,
   * so the entries must stay in this order; a key that is not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sort", "title",
      "description", "minSelect", "maxSelect", "selected", "options", "products", "bundle",
      "allowQuantitySelect", "isCollapsed")

  /**
   * Serves both id and title, which must not be null; description uses the separate nullable
   * adapter below.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Reads sort, minSelect and maxSelect.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "sort")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "selected")

  private val nullableListOfModifierOptionAdapter: JsonAdapter<List<ProductModifier.ModifierOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductModifier.ModifierOption::class.java), emptySet(), "options")

  private val nullableListOfModifierProductAdapter: JsonAdapter<List<ProductModifier.ModifierProduct>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ProductModifier.ModifierProduct::class.java), emptySet(), "products")

  /**
   * Reads bundle, allowQuantitySelect and isCollapsed.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isBundleModifier")

  @Volatile
  private var constructorRef: Constructor<ProductModifier>? = null

  override fun toString(): String = StringUtils.concatIntAndString(37,
      "GeneratedJsonAdapter(ProductModifier)")

  /**
   * Unknown keys are skipped, and an explicit null in a non-null field throws unexpectedNull. An
   * absent id or title throws missingProperty only after the object has been closed.
   */
  override fun fromJson(reader: JsonReader): ProductModifier {
    var id: String? = null
    // These start values are placeholders; mask0 decides whether they or the constructor defaults
    // are used. For example, a missing maxSelect keeps 0 here, but the built object still gets 1.
    var sort: Int? = 0
    var title: String? = null
    var description: String? = null
    var minOptionSelectionCount: Int? = 0
    var maxOptionSelectionCount: Int? = 0
    var selected: List<String>? = null
    var options: List<ProductModifier.ModifierOption>? = null
    var products: List<ProductModifier.ModifierProduct>? = null
    var isBundleModifier: Boolean? = false
    var allowQuantitySelect: Boolean? = false
    var isCollapsedByDefault: Boolean? = false
    // All 32 bits start set. Each defaulted key that is read clears the bit at its constructor
    // parameter index: sort is parameter 1, so 0xfffffffd clears bit 1. A bit still set tells the
    // defaults constructor to use the declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Both the name and its value are consumed, so the next hasNext sees the following key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> {
          sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        // description, options and products have no declared default, so they clear no bit; a JSON
        // null and an absent key both leave null.
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> {
          minOptionSelectionCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("minOptionSelectionCount", "minSelect", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          maxOptionSelectionCount = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("maxOptionSelectionCount", "maxSelect", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          selected = listOfStringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> options = nullableListOfModifierOptionAdapter.fromJson(reader)
        8 -> products = nullableListOfModifierProductAdapter.fromJson(reader)
        9 -> {
          isBundleModifier = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isBundleModifier", "bundle", reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          allowQuantitySelect = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("allowQuantitySelect", "allowQuantitySelect", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          isCollapsedByDefault = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("isCollapsedByDefault", "isCollapsed", reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Clearing bits 1, 4, 5, 6, 9, 10 and 11 gives 0xfffff18d. Bit 12 (isHidden) is never cleared,
    // so this is the case where every JSON-backed default was supplied and isHidden falls back to
    // false through the normal constructor.
    if (mask0 == 0xfffff18d.toInt()) {
      // All parameters with defaults are provided, evaluate the constructor directly.
      return ProductModifier(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sort = sort!!,
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description,
        minOptionSelectionCount = minOptionSelectionCount!!,
        maxOptionSelectionCount = maxOptionSelectionCount!!,
        selected = selected as List<String>,
        options = options,
        products = products,
        isBundleModifier = isBundleModifier!!,
        allowQuantitySelect = allowQuantitySelect!!,
        isCollapsedByDefault = isCollapsedByDefault!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?:
        ProductModifier::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            List::class.java,
            List::class.java,
            List::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Caches the constructor with 13 declared parameters followed by the int mask and the marker
      // type, which together identify the synthetic defaults constructor.
      constructorRef = it
    }
    // Placeholder values in slots whose mask bit is still set are ignored in favour of the
    // declared defaults. isHidden is passed as false with its bit left set.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        sort,
        title ?: throw Util.missingProperty("title", "title", reader),
        description,
        minOptionSelectionCount,
        maxOptionSelectionCount,
        selected,
        options,
        products,
        isBundleModifier,
        allowQuantitySelect,
        isCollapsedByDefault,
        false, // isHidden
        mask0,
        null
    )
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null output must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ProductModifier?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sort")
    intAdapter.toJson(writer, value.sort)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    // description, options and products go through their nullable adapters, which accept a null
    // field value.
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("minSelect")
    intAdapter.toJson(writer, value.minOptionSelectionCount)
    writer.name("maxSelect")
    intAdapter.toJson(writer, value.maxOptionSelectionCount)
    writer.name("selected")
    listOfStringAdapter.toJson(writer, value.selected)
    writer.name("options")
    nullableListOfModifierOptionAdapter.toJson(writer, value.options)
    writer.name("products")
    nullableListOfModifierProductAdapter.toJson(writer, value.products)
    writer.name("bundle")
    booleanAdapter.toJson(writer, value.isBundleModifier)
    writer.name("allowQuantitySelect")
    StringUtils.configureRequest(value.allowQuantitySelect, booleanAdapter, writer, "isCollapsed")
    booleanAdapter.toJson(writer, value.isCollapsedByDefault)
    writer.endObject()
  }
}
