package app.bill.journey

/**
 * The split-by-item presenter's name for [BillMapper]: ids 19 (claims in flight → loading), 20
 * (claimed items → amount) and 21 (claimed items → can pay) are BillMapper's own.
 */
typealias JourneyMapping = BillMapper
