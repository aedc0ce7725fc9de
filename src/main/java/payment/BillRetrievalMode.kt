package payment

/**
 * How a guest finds the bill to pay at the table (pay-at-table settings): by table number, by
 * the check number on the printed bill, or either. The start screen offers the table entry for
 * TABLE and BOTH, and the check entry for CHECK and BOTH.
 */
enum class BillRetrievalMode {
    TABLE,
    CHECK,
    BOTH
}
