package app.checkin

/** The check-out request's error step (kind 10: a failure becomes a Completable error the user is shown): ResultMapper under the name OrderCoordinator builds it by. */
typealias CheckOutErrorHandler = ResultMapper
