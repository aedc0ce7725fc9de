package delegates

/**
 * A Disposable? property delegate: assigning disposes the previous subscription and adds the new
 * one to the owner's CompositeDisposable. It is app.disposal.DisposableSlot under the name some
 * screens use.
 */
typealias DisposableDelegate = app.disposal.DisposableSlot
