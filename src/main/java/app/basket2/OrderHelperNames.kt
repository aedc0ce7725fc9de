package app.basket2

/** The basket callbacks' name for [OrderHelper]: they match order lines to menu products with it. */
typealias ProductMatcher = OrderHelper
