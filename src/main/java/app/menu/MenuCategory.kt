/*
 * Holds a menu category's optional id and title with value equality: two categories are equal only
 * when id and title both match, and hashCode mixes both, so equal categories hash alike.
 */
package app.menu

public class MenuCategory(@JvmField public final val id: String?, title: String) {
   @JvmField
   public final val title: String

   init {
      this.title = title;
   }

   public override operator fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is MenuCategory) {
         return false;
      } else if (this.id != other.id) {
         return false;
      } else {
         return this.title == other.title;
      }
   }

   public override fun hashCode(): Int {
      val idHash: Int;
      if (this.id != null) {
         idHash = this.id.hashCode();
      } else {
         idHash = 0;
      }

      // A null id hashes as 0, so with no id and a title hash of 5 the result is 0 * 31 + 5 = 5.
      return idHash * 31 + this.title.hashCode();
   }

   public override fun toString(): String {
      return "AbstractMenuCategory(id=" + this.id + ", title=" + this.title + ")";
   }
}
