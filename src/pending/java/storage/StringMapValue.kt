/*
 * Wraps a map so that two instances are equal, and hash alike, exactly when their maps are equal.
 */
package storage

class StringMapValue(val value: Map<*, *>) : ChildListProvider {
    override fun equals(other: Any?): Boolean {
        if (other is StringMapValue) {
            if (this.value == other.value) return true
            return false
        }
        return false
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringMapValue(value=$value)"
    }
}
