package app.dialog2;

/**
 * Listener mode 0 yields ORDER_TO_TABLE and any other mode yields PREORDER.
 */
public enum PurchaseType {
    ORDER_TO_TABLE,
    PREORDER;

    PurchaseType() {
    }

}
