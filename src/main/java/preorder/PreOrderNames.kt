package preorder

/** The journey steps' name for [app.preorder.ConsumerWrapper]. */
typealias ConsumerWrapper = app.preorder.ConsumerWrapper

/**
 * The ordering activity's name for its presenter: the journey presenter that keeps the
 * navigation stack (the one the injector hands it).
 */
typealias PreOrderPresenter = app.bill.mapping.PreOrderOC2Presenter

/**
 * The checkout presenter's name for the journey's presenter as the screens inside it see it
 * (it opens products, goes back and shows journey errors).
 */
typealias PreOrderParentPresenter = app.bill.mapping.ParentPresenter
