package app.modules

/**
 * Size of a home-module banner, read from a module's display settings (`bannerSize` in the layout
 * JSON, by constant name). [aspectRatio] is width over height: views that size a banner from its
 * width (StaticItemView, CarouselLayout, FlowLayout, the awards list) divide the width by it.
 */
enum class BannerSize(val aspectRatio: Double) {
    /** A full-width banner: the wide strip the other shapes are derived from. */
    SINGLE(2.3255813),

    /** Twice the height of [SINGLE] at the same width. */
    DOUBLE(2.3255813 / 2),

    /** A square tile, as in the favourite-venue cards. */
    FAVOURITE(1.0),

    /** The card of a favourites carousel: a little taller than wide. */
    FAVOURITE_LISTING(0.8),

    /** No size set by the layout: drawn as [SINGLE]. */
    DEFAULT(2.3255813);
}
