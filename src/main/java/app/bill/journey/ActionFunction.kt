package app.bill.journey

/**
 * A step of the bill's payment chain that turns its input into the next source (kind 6 of
 * [DelegatingFunctionAdapter]: the error step a payment request resumes with, OrderFlowFunction's
 * BillErrorHandler).
 */
typealias ActionFunction = (Any?) -> Any?
