package maps

// The dialog factory its users import from here is the one in app.maps.
typealias DialogFactory = app.maps.DialogFactory
