package transformers

/** The request transformers (app.rx.RxTransformers) under the package some screens import. */
typealias RxTransformers = app.rx.RxTransformers
