package preorder

/** The journey steps' name for [app.preorder.ConsumerWrapper]. */
typealias ConsumerWrapper = app.preorder.ConsumerWrapper
