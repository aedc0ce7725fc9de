/*
 * Wraps a string so that two instances are equal, and hash alike, exactly when their strings are
 * equal.
 */
package storage

class StringValue(val value: String) : ChildListProvider {
    override fun equals(other: Any?): Boolean {
        if (other is StringValue) {
            if (this.value == other.value) return true
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringValue(value=$value)"
    }
}
