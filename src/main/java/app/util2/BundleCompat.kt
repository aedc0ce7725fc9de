package app.util2

// Typed bundle reads (the same as app.util.BundleUtils), under the name these callers import.
typealias BundleCompat = app.util.BundleUtils
