package app.layout

// The home layout's anchor style (enums.Style) under the name the module store imports.
typealias LayoutType = enums.Style
