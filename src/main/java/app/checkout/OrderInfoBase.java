/*
 * A subclass whose order, items and gift card data are all null.
 */
package app.checkout;

public abstract class OrderInfoBase extends OrderInfo {

    protected OrderInfoBase() {
        super(null, null, null);
    }
}
