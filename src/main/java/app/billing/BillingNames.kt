package app.billing

/** What one payment of the bill sends ([app.bill.journey.PaymentInputParams]), under the name the payment step reads it by. */
typealias BillInputParams = app.bill.journey.PaymentInputParams

/** How the guest splits the bill ([app.bill.journey.BillSelection]), under the name a failed payment restores it by. */
typealias SelectedTip = app.bill.journey.BillSelection
