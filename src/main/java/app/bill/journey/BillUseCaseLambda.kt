package app.bill.journey

/**
 * The bill use case's step handler ([BillStepHandler]) under the name the split-by-item claim
 * uses: kind 23 (like every kind above 22) takes the order the claim answered with as the bill's
 * order.
 */
typealias BillUseCaseLambda = BillStepHandler
