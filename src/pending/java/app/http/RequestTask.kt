/*
 * Lets one Function0 class carry three different actions, chosen by kind. Kind 0 performs the POST
 * queued by HttpClient.postAsync. Kind 1 builds an attribute value and passes it to a resolver.
 * Any other kind, which the reflection constructor always sets, throws NoSuchMethodException. Each
 * branch casts the generic fields back to the types it expects, so constructor arguments must go
 * into the matching slots.
 */
package app.http

import app.lambdas.BodyBytesWriter
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda
import net.jalrenix.HttpHeader

// Holds the captured values of several small callbacks; kind selects the one invoke() runs.
class RequestTask : Lambda<Any?>, Function0<Any?> {

    /**
     * Selects the invoke() branch: 0, 1, or any other value for the throwing branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        method: Method,
        owner: Class<*>,
        name: String,
        parameterTypes: Array<Class<*>>,
        expectedReturnType: Class<*>
    ) : super(0) {
        kind = 2
        first = method
        second = owner
        // The name goes into fourth and the parameter types into third, which are the slots the
        // else branch reads.
        fourth = name
        third = parameterTypes
        fifth = expectedReturnType
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Content-Length is added after the caller's headers, based on the byte count, so a
            // 5-byte body adds the value "5". The empty parameter list means sendForm adds no '?'
            // to the URL.
            val body = second as ByteArray
            val writeBody = BodyBytesWriter(body)
            HttpClient.sendForm(
                third as HttpClient,
                fourth as String,
                emptyList(),
                (first as List<HttpHeader>) + HttpHeader(
                    "Content-Length",
                    body.size.toString()
                ),
                fifth as ResponseCallback,
                writeBody
            )
            Unit
        }
        1 -> {
            val resolver = (first as h.N_2).d as A4.o_2
            val holder = (fourth as Qd.N_2).o()
            val classifier = holder?.k()
            val attributes = pd.a_2.a(
                pd.a_2.a(third as pd.a_2, 0, false, null, classifier, 31),
                0,
                (fifth as hd.q).d(),
                null,
                null,
                59
            )
            resolver.Y0(second as bd.O_2, attributes)
        }
        else -> {
            val method = first as Method
            val owner = second as Class<*>
            val name = fourth as String
            val parameterTypes = third as Array<Class<*>>
            val expectedReturnType = fifth as Class<*>
            // The parameter types are joined with ", " through the given transform, and the actual
            // return type is placed before the owner and method name.
            val message = "Method '" + method.returnType + " " + owner.name + "." + name + "(" +
                parameterTypes.joinToString(", ", transform = L3.b_2.M as (Class<*>) -> CharSequence) +
                ")' found with different return type. Expected '" + expectedReturnType.name + "'."
            throw NoSuchMethodException(message)
        }
    }
}
