package billrequest

import app.bill.journey.PercentageSelection

/**
 * The split-by-shares request of the shares screen: pay [shares] of [guests] equal parts.
 */
@Suppress("FunctionName")
fun BillByShares(shares: Int, guests: Int): PercentageSelection = PercentageSelection(guests, shares)
