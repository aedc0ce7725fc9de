package com.dorvono.peppersdk.model.view

import Bb.f_2
import enums.BannerSize
import enums.ItemShape
import java.lang.reflect.Constructor
import app.util4.StringUtils
import app.crash.m_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

/**
 * Reads and writes ModuleDisplay, with bannerSize stored under the JSON key "height" rather than
 * "bannerSize".
 */
class ModuleDisplayJsonAdapter(moshi: z_2) : k_2<ModuleDisplay>() {
    private val options: m_2 =
        m_2.i("itemShape", "height", "itemsOnScreen")
    private val itemShapeAdapter: k_2<ItemShape> = moshi.b(ItemShape::class.java, emptySet(), "itemShape")
    private val bannerSizeAdapter: k_2<BannerSize> = moshi.b(BannerSize::class.java, emptySet(), "bannerSize")
    /**
     * Boxed Integer type, so a JSON null for itemsOnScreen is kept as null instead of failing.
     */
    private val nullableIntAdapter: k_2<Int?> = moshi.b(Int::class.javaObjectType, emptySet(), "itemsOnScreen")

    /**
     * The constructor lookup is cached. Two threads racing here at worst both look up the same
     * constructor.
     */
    @Volatile
    private var cachedConstructor: Constructor<ModuleDisplay>? = null

    override fun b(reader: n_2): ModuleDisplay {
        reader.e()
        var itemShape: ItemShape? = null
        var bannerSize: BannerSize? = null
        var itemsOnScreen: Int? = null
        // Bit 1 is cleared once "height" has been read; set bits leave parameters at their defaults.
        var mask = -1
        while (reader.k()) {
            // Indexes 0–2 follow the order of names in options, so reordering that list means
            // reordering these branches.
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                // An explicit null fails here. A missing "itemShape" fails after the loop instead.
                0 -> itemShape = itemShapeAdapter.b(reader) ?: throw f_2.j("itemShape", "itemShape", reader)
                1 -> {
                    bannerSize = bannerSizeAdapter.b(reader) ?: throw f_2.j("bannerSize", "height", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> itemsOnScreen = nullableIntAdapter.b(reader)
            }
        }
        reader.h()
        // Only "height" changes the mask, so equality means every parameter was read and no
        // default is needed. A missing "height" leaves mask at -1 and takes the reflective path.
        return if (mask == 0xfffffffd.toInt()) {
            ModuleDisplay(
                itemShape = itemShape ?: throw f_2.e("itemShape", "itemShape", reader),
                bannerSize = bannerSize as BannerSize,
                itemsOnScreen = itemsOnScreen
            )
        } else {
            // Synthetic constructor that applies the default values for the bits still set in the mask.
            val localConstructor: Constructor<ModuleDisplay> = this.cachedConstructor ?: ModuleDisplay::class.java.getDeclaredConstructor(ItemShape::class.java, BannerSize::class.java, Int::class.javaObjectType, Int::class.java, f_2.c).also { this.cachedConstructor = it }
            // itemShape is checked before newInstance, so a missing key reports the itemShape name
            // rather than a reflection error.
            localConstructor.newInstance(
                itemShape ?: throw f_2.e("itemShape", "itemShape", reader),
                bannerSize, itemsOnScreen, mask, null
            )
        }
    }

    override fun e(writer: r, value_: ModuleDisplay?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.i("itemShape")
        itemShapeAdapter.e(writer, value_.itemShape)
        writer.i("height")
        bannerSizeAdapter.e(writer, value_.bannerSize)
        writer.i("itemsOnScreen")
        nullableIntAdapter.e(writer, value_.itemsOnScreen)
        writer.f()
    }

    override fun toString(): String = StringUtils.concatIntAndString(35, "GeneratedJsonAdapter(ModuleDisplay)")
}
