/*
 * Wraps a basket recent order as a menu list item. Equality, hash and string form all defer to the
 * wrapped order, so wrappers of equal orders compare equal.
 */
package app.menu

internal class RecentOrder(@JvmField public val order: app.basket2.RecentOrder) : MenuListItem {
   public override fun equals(other: Any?): Boolean {
      if (other is RecentOrder) {
         return this.order == other.order;
      } else {
         return false;
      }
   }

   public override fun hashCode(): Int {
      return this.order.hashCode();
   }

   public override fun toString(): String {
      return "RecentOrder(order=$order)";
   }
}
