package app.checkin

/** The check-in package's RxJava adapter ([ConsumerAdapter]) under the name some callers use. */
typealias RxConsumer = ConsumerAdapter
