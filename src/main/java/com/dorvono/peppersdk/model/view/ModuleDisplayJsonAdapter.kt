/*
 * Decodes and encodes ModuleDisplay with Moshi, and the JSON name "height" fills the bannerSize
 * property. fromJson walks the object once and keeps each recognised value in a local. An int mask
 * records whether "height" appeared. If it did, the normal constructor builds the instance; if
 * not, a default-filling constructor found by reflection does, and the adapter caches it. toJson
 * writes the same three names in a fixed order.
 */
package com.dorvono.peppersdk.model.view

import com.squareup.moshi.internal.Util
import app.modules.BannerSize
import enums.ItemShape
import java.lang.reflect.Constructor
import app.util4.StringUtils
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModuleDisplayJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleDisplay>() {
    /**
     * The position of each name here is the value selectName returns, so any reordering must be
     * matched in the when branches below.
     */
    private val options: Options =
        Options.of("itemShape", "height", "itemsOnScreen")
    private val itemShapeAdapter: JsonAdapter<ItemShape> = moshi.adapter(ItemShape::class.java, emptySet(), "itemShape")
    private val bannerSizeAdapter: JsonAdapter<BannerSize> = moshi.adapter(BannerSize::class.java, emptySet(), "bannerSize")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "itemsOnScreen")

    @Volatile
    private var cachedConstructor: Constructor<ModuleDisplay>? = null

    override fun fromJson(reader: JsonReader): ModuleDisplay {
        reader.beginObject()
        var itemShape: ItemShape? = null
        var bannerSize: BannerSize? = null
        var itemsOnScreen: Int? = null
        // Bit 1 is cleared once "height" has been read; set bits leave parameters at their defaults.
        var mask = -1
        while (reader.hasNext()) {
            // Unknown names are skipped, and a name repeated in the object overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for itemShape fails at once, while an absent itemShape
                // fails only after the whole object is read.
                0 -> itemShape = itemShapeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("itemShape", "itemShape", reader)
                1 -> {
                    bannerSize = bannerSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bannerSize", "height", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> itemsOnScreen = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only bit 1 is ever cleared, so the mask is either -1 or 0xfffffffd. For example,
        // {"itemShape":…,"height":…} gives 0xfffffffd and the direct constructor, and the cast
        // holds because reading "height" set bannerSize to a non-null value.
        return if (mask == 0xfffffffd.toInt()) {
            ModuleDisplay(
                itemShape = itemShape ?: throw Util.missingProperty("itemShape", "itemShape", reader),
                bannerSize = bannerSize as BannerSize,
                itemsOnScreen = itemsOnScreen
            )
        } else {
            // Synthetic constructor that applies the default values for the bits still set in the mask.
            val localConstructor: Constructor<ModuleDisplay> = this.cachedConstructor ?: ModuleDisplay::class.java.getDeclaredConstructor(ItemShape::class.java, BannerSize::class.java, Int::class.javaObjectType, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The reflective lookup runs only while cachedConstructor is null. bannerSize is
            // passed even when null, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                itemShape ?: throw Util.missingProperty("itemShape", "itemShape", reader),
                bannerSize, itemsOnScreen, mask, null
            )
        }
    }

    /**
     * Callers who need to write a null ModuleDisplay must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ModuleDisplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemShape")
        itemShapeAdapter.toJson(writer, value_.itemShape)
        writer.name("height")
        bannerSizeAdapter.toJson(writer, value_.bannerSize)
        writer.name("itemsOnScreen")
        nullableIntAdapter.toJson(writer, value_.itemsOnScreen)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(35, "GeneratedJsonAdapter(ModuleDisplay)")
}
