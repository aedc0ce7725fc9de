package app.requests

// The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the order flow hands the
// nonce's error step to doOnError by.
typealias NonceConsumer = app.consumers.ConsumerAdapter
