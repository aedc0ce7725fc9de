/*
 * Lists the four modes of the bill screen, UNDEFINED included.
 */
package app.bill.ui;

public enum BillViewMode {
    MAIN,
    SPLIT_BY_ITEM,
    CHECKOUT,
    UNDEFINED
}
