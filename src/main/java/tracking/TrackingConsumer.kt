package tracking

// The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the activation step's
// analytics hook (kind 27) is made by.
typealias TrackingConsumer = app.consumers.ConsumerAdapter
