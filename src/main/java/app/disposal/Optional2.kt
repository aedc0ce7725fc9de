/*
 * Wraps a nullable value; equality and hashing follow the wrapped value.
 */
package app.disposal

class Optional2<out T>(val value: T?) {
    override fun equals(o: Any?): Boolean {
        return (o is Optional2<*>) && value == o.value
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, consistent with equal null wrappers.
        return value?.hashCode() ?: 0
    }

    // Lets callers write val (value) = optional.
    operator fun component1(): T? = value

    override fun toString(): String {
        return "Optional.of($value)"
    }
}
