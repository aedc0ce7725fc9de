/*
 * Collects stateless helpers: hash combining, fixed-order string building, a reflection property
 * reference, one JSON write step, code-to-name lookups and helpers that throw. Each method works
 * only on its arguments, and the append methods change the caller's StringBuilder and return its
 * whole contents, not just the part they added.
 */
package app.util4

import kotlin.jvm.internal.ReflectionFactory
import kotlin.jvm.internal.MutablePropertyReference1Impl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

object StringUtils {

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    /**
     * The seed is added before multiplying, so the multiplier scales it too: key 3L has hash 3, so
     * seed 1 and multiplier 31 give (3+1)*31 = 124. Int overflow wraps without error.
     */
    fun combineLongHash(initHash: Int, multiplier: Int, key: Long): Int =
        (key.hashCode() + initHash) * multiplier

    /**
     * Uses the same formula with the String hash, but here the key is the first parameter, unlike
     * combineLongHash.
     */
    fun combineStringHash(key: String, initHash: Int, multiplier: Int): Int =
        (key.hashCode() + initHash) * multiplier

    /**
     * Builds a mutable property reference from owner, name, signature and flags and passes it to
     * the supplied ReflectionFactory, which decides what is returned.
     */
    fun reflectMethod(owner: Class<*>, name: String, signature: String, flags: Int, ref: ReflectionFactory) =
        ref.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

    // Fails with a NullPointerException when the next element is null.
    fun nullElementError(it: Iterator<*>): ClassCastException {
        it.next()!!.javaClass
        return ClassCastException()
    }

    /**
     * The order is prefix, a, mid, c, so (1, 2, "x=", ",") gives "x=1,2".
     */
    fun concatIntsAndStrings(a: Int, c: Int, prefix: String, mid: String): String {
        return StringBuilder(prefix).append(a).append(mid).append(c).toString()
    }

    fun concatIntAndString(a: Int, suffix: String): String {
        return StringBuilder(a).append(suffix).toString()
    }

    fun concatStringIntString(prefix: String, num: Int, suffix: String): String {
        return StringBuilder(prefix).append(num).append(suffix).toString()
    }

    fun concatThreeStrings(s1: String, s2: String, s3: String): String {
        return StringBuilder(s1).append(s2).append(s3).toString()
    }

    /**
     * The builder keeps the appended text after the call, so repeated calls on one builder add up,
     * and each return holds everything appended so far.
     */
    fun appendIntAndString(sb: StringBuilder, num: Int, suffix: String): String {
        sb.append(num)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendStringAndChar(sb: StringBuilder, part: String, suffix: Char): String {
        sb.append(part)
        sb.append(suffix)
        return sb.toString()
    }

    fun appendTwoStrings(sb: StringBuilder, s1: String, s2: String): String {
        sb.append(s1)
        sb.append(s2)
        return sb.toString()
    }

    fun appendBooleanAndChar(sb: StringBuilder, flag: Boolean, char: Char): String {
        sb.append(flag)
        sb.append(char)
        return sb.toString()
    }

    fun requireBuilder(key: String, valueName: String): StringBuilder {
        return StringBuilder()
    }

    /**
     * Any non-null value is rejected with a ClassCastException that has no message.
     */
    fun requireNull(value: Any?) {
        if (value != null) throw ClassCastException()
    }

    fun appendAllParts(sb: StringBuilder, a: Int, b: String, c: String, d: String) {
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    /**
     * Writes the boolean through the adapter first and then writes endpoint as a name on the same
     * writer, so both appear in the output in that order.
     */
    fun configureRequest(isSecure: Boolean, adapter: JsonAdapter<Boolean>, writer: JsonWriter, endpoint: String) {
        adapter.toJson(writer, isSecure)
        writer.name(endpoint)
    }

    /**
     * Never returns normally: the built text is thrown as an IllegalStateException.
     */
    fun appendAndFail(sb: StringBuilder, num: Int, tail: String, head: String, mid: String) {
        // The message order is num, tail, head, mid, and the builder still holds this text after
        // the throw because it is changed in place.
        sb.append(num)
        sb.append(tail)
        sb.append(head)
        sb.append(mid)
        val result = sb.toString()
        error(result)
    }

    /**
     * Codes 1 to 5 map to layout state names, and any other code returns the text "null", not a
     * null reference.
     */
    fun layoutStateName(state: Int): String {
        return when (state) {
            5 -> "Idle"
            4 -> "LookaheadLayingOut"
            3 -> "LayingOut"
            2 -> "LookaheadMeasuring"
            1 -> "Measuring"
            else -> "null"
        }
    }

    /**
     * Codes 1 to 3 map to variance names, and any other code returns the text "null".
     */
    fun varianceName(variance: Int): String {
        return when (variance) {
            3 -> "OUT_VARIANCE"
            2 -> "IN_VARIANCE"
            1 -> "INVARIANT"
            else -> "null"
        }
    }

}
