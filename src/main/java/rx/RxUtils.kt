package rx

// The loading-dialog transformers (app.rx.RxUtils) under the name the checkout presenter is given
// them by.
typealias RxUtils = app.rx.RxUtils
