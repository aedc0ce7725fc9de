package app.preorder

/** The basket calculation's and the order request's name for [PreOrderBasket]. */
typealias BillInput = PreOrderBasket
