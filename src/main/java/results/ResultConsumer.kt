package results

// The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the activation step
// imports.
typealias ResultConsumer = app.consumers.ConsumerAdapter
