package errors

// The error step of a request (a Kotlin function adapted to onErrorResumeNext: 13 for a Single,
// 14 for a Completable) under the name the activation presenter imports.
typealias ErrorResumeFunction<T, R> = app.rxutil.RxFunctionWrapper<T, R>
