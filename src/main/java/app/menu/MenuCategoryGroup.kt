/*
 * Wraps a preorder category group as a menu list item. Equality, hash and string form all defer to
 * the wrapped group, so two wrappers of equal groups compare equal.
 */
package app.menu

internal class MenuCategoryGroup(@JvmField public val categoryGroup: app.preorder.MenuCategoryGroup) : MenuListItem {
   public override fun equals(other: Any?): Boolean {
      if (other is MenuCategoryGroup) {
         return this.categoryGroup == other.categoryGroup;
      } else {
         return false;
      }
   }

   public override fun hashCode(): Int {
      return this.categoryGroup.hashCode();
   }

   public override fun toString(): String {
      return "MenuCategoryGroup(categoryGroup=$categoryGroup)";
   }
}
