package callbacks

// The Rx consumer adapter (app.consumers.ConsumerAdapter) under the name the activation step's
// success hook (kind 20: storing the new session) is made by.
typealias SuccessConsumer = app.consumers.ConsumerAdapter
