package net.jalrenix

/**
 * A header [name] / [value] pair.
 */
data class HttpHeader(
    val name: String?,
    val value: String
) {
    /**
     * A null name prints as "null"; the value is printed in full.
     */
    override fun toString(): String = "Header(name=$name, value=$value)"
}
