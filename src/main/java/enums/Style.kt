package enums

/**
 * How the home layout's anchor screen is built (the "style" of the layout's anchor; read by name).
 * ModuleStore saves a SIMPLE_FIXED anchor as it comes, and fetches each module a MODULE_TEMPLATED
 * anchor lists by id before it is shown.
 */
enum class Style {
    SIMPLE_FIXED,
    MODULE_TEMPLATED,
}
