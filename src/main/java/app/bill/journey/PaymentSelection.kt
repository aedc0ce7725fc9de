package app.bill.journey

/** The guest's split of the bill ([BillSelection]) under the name the checkout totals take it by. */
typealias PaymentSelection = BillSelection
