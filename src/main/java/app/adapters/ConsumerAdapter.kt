package app.adapters

// The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the join-order flow
// imports.
typealias ConsumerAdapter = app.consumers.ConsumerAdapter
