package app.coroutines

// The shared click listener group (ClickHandler) under the name the pre-order close prompt builds
// it by (type 20: the prompt's cancel button, logged once).
typealias ClickProcessor = ClickHandler
