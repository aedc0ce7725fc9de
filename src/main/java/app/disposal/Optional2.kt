package app.disposal

class Optional2(private val value: Any?) {
    override fun equals(o: Any?): Boolean {
        return (o is Optional2) && value == o.value
    }

    override fun hashCode(): Int {
        // A null value hashes to 0, so equal wrappers always share a hash.
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Optional.of($value)"
    }
}
