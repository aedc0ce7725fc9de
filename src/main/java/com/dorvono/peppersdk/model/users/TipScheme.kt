package com.dorvono.peppersdk.model.users

/**
 * How a tip's value is read (the "scheme" of a Tip and of the tipping settings). The order is
 * part of the contract: TipManager branches on the ordinal, 0 formatting and adding the value as
 * a currency amount, 1 as a percentage of the total.
 */
enum class TipScheme {
    ABSOLUTE,
    PERCENTAGE
}
