package preorder

/** The journey steps' name for [app.preorder.ConsumerWrapper]. */
typealias ConsumerWrapper = app.preorder.ConsumerWrapper

/**
 * The ordering activity's name for its presenter: the journey presenter that keeps the
 * navigation stack (the one the injector hands it).
 */
typealias PreOrderPresenter = app.bill.mapping.PreOrderOC2Presenter
