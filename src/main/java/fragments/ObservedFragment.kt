package fragments

/**
 * A screen of the bill whose removal from the back stack the bill screen watches
 * (app.bill.ui.BackStackListener): once such a screen is popped, the bill's own views show again
 * when the back stack is empty.
 */
interface ObservedFragment
