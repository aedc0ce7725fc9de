package app.loading

/** Shows a request's loading dialog when it is subscribed (the check-out request's). */
typealias LoadingStart = app.checkout3.ProgressSubscribeHandler
