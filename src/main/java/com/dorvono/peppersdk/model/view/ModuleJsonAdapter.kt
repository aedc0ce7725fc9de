/*
 * Converts Module to and from a JSON object through Moshi, with one delegate adapter per field
 * type. fromJson gathers values into nullable locals and requires id and index. It uses mask0 to
 * note whether display, the only defaulted field, appeared. If display appeared, it calls the
 * primary constructor; otherwise it calls the synthetic defaults constructor cached in
 * constructorRef. toJson writes all eight fields under the names the reader accepts.
 */
package com.dorvono.peppersdk.model.view

import java.lang.reflect.Constructor
import modules.ModuleType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import app.util4.StringUtils

class ModuleJsonAdapter(moshi: Moshi) : JsonAdapter<Module>() {
  @Volatile
  private var constructorRef: Constructor<Module>? = null

  /**
   * selectName returns an index into this list, and the when cases below depend on that order.
   */
  private val options: Options = Options.of("id", "index", "type", "title",
      "display", "secondaryAction", "items", "properties")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val indexAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "index")

  private val typeAdapter: JsonAdapter<ModuleType?> = moshi.adapter(ModuleType::class.java, emptySet(),
      "type")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  private val displayAdapter: JsonAdapter<ModuleDisplay> = moshi.adapter(ModuleDisplay::class.java,
      emptySet(), "display")

  private val secondaryActionAdapter: JsonAdapter<SecondaryAction?> =
      moshi.adapter(SecondaryAction::class.java, emptySet(), "secondaryAction")

  private val itemsAdapter: JsonAdapter<List<ModuleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModuleItem::class.java), emptySet(),
          "items")

  private val propertiesAdapter: JsonAdapter<ModuleProperties?> =
      moshi.adapter(ModuleProperties::class.java, emptySet(), "properties")

  override fun fromJson(reader: JsonReader): Module {
    reader.beginObject()
    // A cleared bit marks that the defaulted display property was present in the JSON
    var mask0 = -1
    var id: String? = null
    // index is boxed so that an absent value can be told apart from 0.
    var index: Int? = null
    var type: ModuleType? = null
    var title: String? = null
    var display: ModuleDisplay? = null
    var secondaryAction: SecondaryAction? = null
    var items: List<ModuleItem>? = null
    var properties: ModuleProperties? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // id and index reject a JSON null here; if they are absent, the check after endObject
        // throws a missing-property error.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> index = indexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        2 -> type = typeAdapter.fromJson(reader)
        3 -> title = titleAdapter.fromJson(reader)
        4 -> {
          display = displayAdapter.fromJson(reader) ?: throw Util.unexpectedNull("display",
              "display", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> secondaryAction = secondaryActionAdapter.fromJson(reader)
        6 -> items = itemsAdapter.fromJson(reader)
        7 -> properties = propertiesAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // -17 is -1 with only 0x10 cleared, so this branch needs display to have been read, and the
    // cast cannot fail because a null display already threw. Example: {"id":"a","index":0} leaves
    // mask0 at -1 and takes the reflective path, while a missing id throws on either path.
    if (mask0 == -17) {
      return Module(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          index = index ?: throw Util.missingProperty("index", "index", reader),
          type = type,
          title = title,
          display = display as ModuleDisplay,
          secondaryAction = secondaryAction,
          items = items,
          properties = properties
      )
    }
    // A missing display falls back to its default through the synthetic constructor
    val localConstructor: Constructor<Module> = this.constructorRef
        ?: Module::class.java.getDeclaredConstructor(String::class.java, Int::class.java,
            ModuleType::class.java, String::class.java, ModuleDisplay::class.java,
            SecondaryAction::class.java, List::class.java, ModuleProperties::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes mask0 so the constructor substitutes the default display, and null for the marker
    // parameter; a missing id or index throws before the call is made.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        index ?: throw Util.missingProperty("index", "index", reader),
        type,
        title,
        display,
        secondaryAction,
        items,
        properties,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Module?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in constructor order; type, title, secondaryAction, items and properties
    // may be null.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("index")
    indexAdapter.toJson(writer, value.index)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("display")
    displayAdapter.toJson(writer, value.display)
    writer.name("secondaryAction")
    secondaryActionAdapter.toJson(writer, value.secondaryAction)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("properties")
    propertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }

  override fun toString(): String {
    return StringUtils.concatIntAndString(28, "GeneratedJsonAdapter(Module)")
  }
}
