/*
 * Immutable value pairing a basket's subtotal with its item count, with value-based equality,
 * hashing and a readable string form.
 */
package app.preorder;

public final class BasketInfo {
    public final double subtotalPrice;
    public final int totalItemCount;

    public BasketInfo(double subtotalPrice, int totalItemCount) {
        this.subtotalPrice = subtotalPrice;
        this.totalItemCount = totalItemCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasketInfo)) {
            return false;
        }
        BasketInfo basketInfo = (BasketInfo) obj;
        // Double.compare, unlike ==, treats two NaN subtotals as equal and 0.0 and -0.0 as
        // different, which matches Double.hashCode.
        return Double.compare(this.subtotalPrice, basketInfo.subtotalPrice) == 0 && this.totalItemCount == basketInfo.totalItemCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(subtotal) + hash(count), so any two objects that equals accepts hash
        // alike.
        return Integer.hashCode(this.totalItemCount) + (Double.hashCode(this.subtotalPrice) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        double subtotal = this.subtotalPrice;
        int itemCount = this.totalItemCount;
        StringBuilder sb = new StringBuilder("BasketInfo(subtotalPrice=");
        sb.append(subtotal);
        sb.append(", totalItemCount=");
        sb.append(itemCount);
        sb.append(")");
        return sb.toString();
    }
}
