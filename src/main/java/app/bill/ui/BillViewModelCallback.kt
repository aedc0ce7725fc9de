package app.bill.ui

/**
 * BillViewModel's name for [BillMainResultHandler]: the same R8 lambda group over the bill's
 * presenter, one branch per step of its flows (0 to 3 the "add items" steps of start(), 5 a
 * journey error of the main events, 7 and 8 the loaded bill or its error, the last branch the
 * generic error dialog shown on the view).
 */
typealias BillViewModelCallback = BillMainResultHandler
