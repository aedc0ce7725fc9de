package app.operations

// The error step of a request (app.errors.ErrorResumeFunction; 9: a failed HTTP answer goes on as
// the backend's error) under the name the join-order flow builds it by.
typealias OperationAction = app.errors.ErrorResumeFunction
