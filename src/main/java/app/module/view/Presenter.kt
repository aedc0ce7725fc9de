package app.module.view

/**
 * What [RxCallbackAdapter] hands a value to in its default cases: a one-argument callback (such
 * as the module loader's error handler, MultiFunction 18), whose result is the mapped value,
 * the test's answer or the completable to run.
 */
typealias Presenter = (Any?) -> Any?
