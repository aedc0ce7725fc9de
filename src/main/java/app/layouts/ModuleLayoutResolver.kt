package app.layouts

import enums.ModuleType

/**
 * How a home module is laid out, by its type: the map, loyalty card, call-to-action, static banner
 * and Secret DJ modules fill a single row themselves (FlowLayout, `module_container`); every other
 * type, and a module without a type, pages its items in a carousel (CarouselLayout,
 * `module_grid_carousel`).
 */
object ModuleLayoutResolver {

    /** The two layouts, in the order ModuleContainerView tells them apart by. */
    enum class ModuleLayoutStyle {
        CAROUSEL,
        CONTAINER,
    }

    @JvmStatic
    fun resolve(type: ModuleType?): ModuleLayoutStyle = when (type) {
        ModuleType.MAP, ModuleType.LOYALTY_CARD, ModuleType.CTA, ModuleType.STATIC, ModuleType.SECRET_DJ ->
            ModuleLayoutStyle.CONTAINER
        else -> ModuleLayoutStyle.CAROUSEL
    }
}
