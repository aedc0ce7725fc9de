package focus

// What a menu focus action points at (app.basket2.FocusType) under the name the pre-order screen
// imports.
typealias FocusType = app.basket2.FocusType
