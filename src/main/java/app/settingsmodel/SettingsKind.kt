package app.settingsmodel

/**
 * How the home screen lays out its layout's modules; the DI picks the layout engine (and the
 * active-order notion) by the ordinal, so the order is fixed: 0 the fixed layout with no modules
 * (DefaultLayoutEngine), 1 one self-loading container per module (ModuleLayoutEngine), 2 every
 * module drawn at once from the items the layout carries (RemoteLayoutEngine).
 */
enum class SettingsKind {
    SIMPLE,
    MODULES,
    REMOTE,
}
