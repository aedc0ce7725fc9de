/*
 * Holds an optional string result; instances are equal when their values are equal, null included.
 */
package app.cache2

class SuccessResult(
	val value: String?
) {
	override fun equals(other: Any?): Boolean =
		this === other || (other is SuccessResult && value == other.value)

	override fun hashCode(): Int = value?.hashCode() ?: 0

	override fun toString(): String = "Success(value=${value})"
}
