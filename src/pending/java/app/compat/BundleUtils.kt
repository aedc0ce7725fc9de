package app.compat

/** The typed bundle reads live in app.util.BundleUtils; this is the name some callers import. */
typealias BundleUtils = app.util.BundleUtils
