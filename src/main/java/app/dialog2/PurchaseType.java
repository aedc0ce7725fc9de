package app.dialog2;

/**
 * Listener mode 0 yields OTT and any other mode yields PREORDER.
 */
public enum PurchaseType {
    OTT,
    PREORDER;

    PurchaseType() {
    }

}
