package enums

/**
 * The kind of a home-layout module (the "type" of a Module in the layout JSON; the enum is read
 * by name). It picks the view the module is drawn with: FlowLayout draws the map, loyalty card,
 * call-to-action, static and Secret DJ modules, CarouselLayout the carousels and favourites, and
 * ModuleContainerView the award, favourite and loyalty balance headers.
 */
enum class ModuleType {
    /** The awards of the signed-in user; its items open the awards tab. */
    AWARDS,

    /** Marketing content whose items are shown only when there are some. */
    MARKETING,

    /** The tenant's main call to action (order, check in, pay), shown only with items. */
    PRIMARY_ACTION,

    /** The user's favourite venues. */
    FAVOURITES,

    /** The user's favourite venues as a horizontal listing. */
    FAVOURITES_LISTING,

    /** The loyalty balance of the signed-in user. */
    LOYALTY_BALANCE,

    /** A loyalty card with its balance, measured as a fixed-ratio card. */
    LOYALTY_CARD,

    /** A map of the nearby venues. */
    MAP,

    /** A call-to-action button. */
    CTA,

    /** A static block of content. */
    STATIC,

    /** The Secret DJ song requests. */
    SECRET_DJ,

    /** A carousel of banner images. */
    CAROUSEL_BANNERS,

    /** A carousel of products with their details. */
    CAROUSEL_PRODUCT_INFO,

    /** A carousel drawn with the tenant's custom template. */
    CAROUSEL_CUSTOM_TEMPLATE,

    /** A carousel mixing the other item kinds. */
    CAROUSEL_MIXED,
}
