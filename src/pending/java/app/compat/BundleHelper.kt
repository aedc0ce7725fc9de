package app.compat

// Typed bundle reads (the same as app.util.BundleUtils), under the name these callers import.
typealias BundleHelper = app.util.BundleUtils
