package rxutils

// The loading-dialog pair of a request (show on subscribe, hide when it ends), under the names
// the location details screen imports: the same classes as app.checkout3's.

/** Shows the loading dialog when the request is subscribed to (a Consumer of the Disposable). */
typealias ShowLoadingAction = app.checkout3.CompletableCallback

/** Hides the dialog ShowLoadingAction showed for the same flag, however the request ends. */
typealias HideLoadingAction = app.checkout3.CompletableFinallyAction
