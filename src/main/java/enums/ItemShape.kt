package enums

/**
 * The shape of a carousel module's items ("itemShape" of a module's display; read by name).
 * moduleMeasureSpec sizes a RECTANGLE item by the module's banner aspect ratio and any other item
 * as tall as it is wide.
 */
enum class ItemShape {
    RECTANGLE,
    SQUARE,
}
