package app.bill.details

/**
 * The split mode that works on the bill's item details (split by items, the first choice of
 * SplitModePickerDialog): before it opens, the bill is refreshed from the server so the items
 * claimed by others are current (BillMainObserver 6); the other modes only need the bill loaded.
 */
typealias BillDetailsScreen = app.sydenor.SplitBillDialog
