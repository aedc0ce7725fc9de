package app.tracking

// The order nonce's success and error steps (app.checkout3.NonceCallback: 0 the order went
// through, 1 it failed) under the name the pre-order step builds them by.
typealias NonceTracker = app.checkout3.NonceCallback
