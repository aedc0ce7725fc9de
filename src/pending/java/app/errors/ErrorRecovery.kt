package app.errors

// The error steps of the order and pre-order flows (the R8 group app.coroutines.AwardsErrorHandler;
// 19: a time slot that is no longer available) under the name the order flow builds them by.
typealias ErrorRecovery = app.coroutines.AwardsErrorHandler
