package app.preorder

/** The basket calculation's and the order request's name for [PreOrderBasket]. */
typealias BillInput = PreOrderBasket

/** The basket-calculation cache's name for [PreOrderBasket] (it reads the lines and the slot). */
typealias PreOrderTimeSlots = PreOrderBasket
