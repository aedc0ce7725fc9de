/*
 * Reads and writes ModuleItemProperties as a JSON object through Moshi, with one delegate adapter
 * per field type built once in the constructor. fromJson matches each name against a fixed option
 * list, fills local variables, and uses mask0 to record which of the five defaulted Boolean fields
 * appeared. If all five appeared it calls the primary constructor. Otherwise it calls the
 * synthetic defaults constructor, found by reflection and cached in constructorRef. Four fields
 * use JSON names unlike their Kotlin names: content, selectableScenarios, focus and
 * selectableLocations.
 */
package com.dorvono.peppersdk.model.view

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader.Options
import ordering.OrderOption
import app.util4.StringUtils

class ModuleItemPropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleItemProperties>() {
  /**
   * Set by the first fromJson call that lacks a defaulted field and reused afterwards; if two
   * threads race, both look up the same constructor, so either write leaves the same value.
   */
  @Volatile
  private var constructorRef: Constructor<ModuleItemProperties>? = null

  /**
   * The position in this list is the index selectName returns, so case 0 is title and case 14 is
   * useCheckinLocation; reordering the list means renumbering every when case.
   */
  private val options: Options = Options
      .of("title", "subtitle", "subtitleTwo", "imageUrl", "url", "sendHeaders",
          "useCustomManifest", "locationId", "content", "invertTextColour", "showTextBackgroundBar",
          "selectableScenarios", "focus", "selectableLocations", "useCheckinLocation")

  /**
   * Serves title, subtitle, subtitleTwo, imageUrl, url and locationId alike.
   */
  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * One adapter serves all five Boolean fields, and each read below checks for a JSON null itself.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "sendHeaders")

  private val moduleContentAdapter: JsonAdapter<ModuleContent?> =
      moshi.adapter(ModuleContent::class.java, emptySet(), "moduleContent")

  /**
   * Built for List<OrderOption>; its values are read and written under the JSON name
   * selectableScenarios.
   */
  private val orderingScenariosAdapter: JsonAdapter<List<OrderOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderOption::class.java), emptySet(),
          "orderingScenarios")

  private val focusPropertiesAdapter: JsonAdapter<ModuleItemFocusProperties?> =
      moshi.adapter(ModuleItemFocusProperties::class.java, emptySet(), "focusProperties")

  private val selectableLocationsPropertiesAdapter:
      JsonAdapter<ModuleItemSelectableLocationsProperties?> = moshi.adapter(
      ModuleItemSelectableLocationsProperties::class.java, emptySet(),
      "selectableLocationsProperties")

  override fun fromJson(reader: JsonReader): ModuleItemProperties {
    reader.beginObject()
    var title: String? = null
    var subtitle: String? = null
    var subtitleTwo: String? = null
    var imageUrl: String? = null
    var url: String? = null
    // False is only an initial value; when the name is absent, the synthetic constructor ignores
    // this argument because its mask bit is still set, and uses the class default.
    var sendHeaders: Boolean = false
    var useCustomManifest: Boolean = false
    var locationId: String? = null
    var moduleContent: ModuleContent? = null
    var invertTextColour: Boolean = false
    var showTextBackgroundBar: Boolean = false
    var orderingScenarios: List<OrderOption>? = null
    var focusProperties: ModuleItemFocusProperties? = null
    var selectableLocationsProperties: ModuleItemSelectableLocationsProperties? = null
    var useCheckinLocation: Boolean = false
    // Each cleared bit marks a defaulted property that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // selectName returns the option's index, or -1 for an unknown name without consuming that
      // name.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are dropped together with their value, whatever its shape.
          reader.skipName()
          reader.skipValue()
        }
        0 -> title = titleAdapter.fromJson(reader)
        1 -> subtitle = titleAdapter.fromJson(reader)
        2 -> subtitleTwo = titleAdapter.fromJson(reader)
        3 -> imageUrl = titleAdapter.fromJson(reader)
        4 -> url = titleAdapter.fromJson(reader)
        5 -> {
          // A JSON null for a non-null Boolean throws here instead of leaving false in place.
          sendHeaders = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sendHeaders",
              "sendHeaders", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          useCustomManifest =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCustomManifest",
                  "useCustomManifest", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> locationId = titleAdapter.fromJson(reader)
        // The JSON name content is stored in moduleContent.
        8 -> moduleContent = moduleContentAdapter.fromJson(reader)
        9 -> {
          invertTextColour =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("invertTextColor",
                  "invertTextColour", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          showTextBackgroundBar =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showOverlayBackground",
                  "showTextBackgroundBar", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> orderingScenarios = orderingScenariosAdapter.fromJson(reader)
        12 -> focusProperties = focusPropertiesAdapter.fromJson(reader)
        13 -> selectableLocationsProperties = selectableLocationsPropertiesAdapter.fromJson(reader)
        14 -> {
          useCheckinLocation =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useCheckInLocation",
                  "useCheckinLocation", reader)
          mask0 = mask0 and 0x4000.inv()
        }
      }
    }
    reader.endObject()
    // -18017 is -1 with 0x20, 0x40, 0x200, 0x400 and 0x4000 cleared (together 18016), so this
    // branch runs only when all five Booleans were read; if even one is missing, mask0 differs and
    // the reflective path below runs.
    if (mask0 == -18017) {
      return ModuleItemProperties(title, subtitle, subtitleTwo, imageUrl, url, sendHeaders,
          useCustomManifest, locationId, moduleContent, invertTextColour, showTextBackgroundBar,
          orderingScenarios, focusProperties, selectableLocationsProperties, useCheckinLocation)
    }
    // Missing properties fall back to their defaults through the synthetic constructor
    val localConstructor: Constructor<ModuleItemProperties> = this.constructorRef
        ?: ModuleItemProperties::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Boolean::class.java, Boolean::class.java, String::class.java, ModuleContent::class.java,
            Boolean::class.java, Boolean::class.java, List::class.java,
            ModuleItemFocusProperties::class.java,
            ModuleItemSelectableLocationsProperties::class.java, Boolean::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The lookup just above lists the primary constructor's parameter types, then an Int mask and
    // the marker class, and throws NoSuchMethodException if it no longer matches the data class.
    // mask0 tells the constructor which arguments to replace with defaults, and the trailing null
    // fills the marker slot. Example: JSON containing only sendHeaders leaves mask0 at -33, so the
    // other four Booleans take their defaults.
    return localConstructor.newInstance(title, subtitle, subtitleTwo, imageUrl, url, sendHeaders,
        useCustomManifest, locationId, moduleContent, invertTextColour, showTextBackgroundBar,
        orderingScenarios, focusProperties, selectableLocationsProperties, useCheckinLocation, mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value: ModuleItemProperties?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each field is written under the same JSON name the options list accepts, including the four
    // renamed ones.
    writer.beginObject()
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    titleAdapter.toJson(writer, value.subtitle)
    writer.name("subtitleTwo")
    titleAdapter.toJson(writer, value.subtitleTwo)
    writer.name("imageUrl")
    titleAdapter.toJson(writer, value.imageUrl)
    writer.name("url")
    titleAdapter.toJson(writer, value.url)
    writer.name("sendHeaders")
    booleanAdapter.toJson(writer, value.sendHeaders)
    writer.name("useCustomManifest")
    booleanAdapter.toJson(writer, value.useCustomManifest)
    writer.name("locationId")
    titleAdapter.toJson(writer, value.locationId)
    writer.name("content")
    moduleContentAdapter.toJson(writer, value.moduleContent)
    writer.name("invertTextColour")
    booleanAdapter.toJson(writer, value.invertTextColor)
    writer.name("showTextBackgroundBar")
    booleanAdapter.toJson(writer, value.showOverlayBackground)
    writer.name("selectableScenarios")
    orderingScenariosAdapter.toJson(writer, value.orderingScenarios)
    writer.name("focus")
    focusPropertiesAdapter.toJson(writer, value.focusProperties)
    writer.name("selectableLocations")
    selectableLocationsPropertiesAdapter.toJson(writer, value.selectableLocationsProperties)
    writer.name("useCheckinLocation")
    booleanAdapter.toJson(writer, value.useCheckInLocation)
    writer.endObject()
  }

  override fun toString(): String {
    return StringUtils.concatIntAndString(42, "GeneratedJsonAdapter(ModuleItemProperties)")
  }
}
