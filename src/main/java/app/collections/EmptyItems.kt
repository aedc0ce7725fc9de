package app.collections

/**
 * The shared empty list (Kotlin's emptyList()) as the Java callers reach it, `EmptyItems.INSTANCE`:
 * SimpleSettingsType starts with no items. List<Nothing> is a raw List to Java, so it passes for a
 * list of any element type.
 */
object EmptyItems : List<Nothing> by emptyList() {
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()

    override fun hashCode(): Int = 1

    override fun toString(): String = "[]"
}
