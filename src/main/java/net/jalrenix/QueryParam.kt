package net.jalrenix

/**
 * A query [name] / [value] pair.
 */
data class QueryParam(
    val name: String?,
    val value: String
) {
    /**
     * A null name prints as "null"; the value is printed in full.
     */
    override fun toString(): String = "Query(name=$name, value=$value)"
}
