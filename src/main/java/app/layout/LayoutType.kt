package app.layout

/** The anchor module's style (SIMPLE_FIXED or MODULE_TEMPLATED), under the name ModuleStore compares it by. */
typealias LayoutType = enums.Style
