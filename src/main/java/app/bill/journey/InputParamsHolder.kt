/*
 * Holds one PaymentInputParams value behind a read-only property.
 */
package app.bill.journey

class InputParamsHolder(val inputParams: PaymentInputParams)
