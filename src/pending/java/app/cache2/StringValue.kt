/*
 * Wraps a string as a TypeValue whose equality and hash follow the wrapped string alone.
 */
package app.cache2

class StringValue(
	val value: String
) : TypeValue {
	override fun equals(other: Any?): Boolean =
		if (this === other) true
		else other is StringValue
			&& value == other.value

	override fun hashCode(): Int = value.hashCode()

	override fun toString(): String {
		return "StringType(value=$value)"
	}
}
