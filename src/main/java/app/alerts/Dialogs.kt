package app.alerts

// The app's standard dialog builder (app.maps.DialogFactory) under the name the start flow imports.
typealias Dialogs = app.maps.DialogFactory
