package adapters

// The Rx callback adapters of the app (app.rx.SubscribeCallbackAdapter) under the name the
// application class imports.
typealias SubscribeCallbackAdapter = app.rx.SubscribeCallbackAdapter
