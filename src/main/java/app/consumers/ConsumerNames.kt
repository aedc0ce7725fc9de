package app.consumers

// The same consumer adapter under the names the order and start-order flows build it by.
typealias ResultConsumer = ConsumerAdapter
typealias SuccessConsumerAdapter = ConsumerAdapter
typealias TipConsumer = ConsumerAdapter
