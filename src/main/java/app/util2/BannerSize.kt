package app.util2

// The module banner sizes, under the name these callers import.
typealias BannerSize = app.modules.BannerSize
