package app.adapters

// The Rx function adapter (app.rx.RxFunctionAdapter) under the name the check-in flow imports.
typealias RxFunctionAdapter = app.rx.RxFunctionAdapter
