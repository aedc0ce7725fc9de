/*
 * Parses and writes CheckOutRequest with Moshi, using the same default mask scheme with a single
 * bit. Reading state clears bit 0. If state was read, the plain constructor is used. If not, a
 * cached reflective call to the synthetic defaults constructor lets the class supply "CHECKEDOUT".
 * So {} is valid input, while "state": null fails.
 */
package com.dorvono.peppersdk.model.checkin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import app.util4.StringUtils

class CheckOutRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckOutRequest>() {

    /**
     * The single option has index 0, which matches the one named branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("state")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    /**
     * Cached across calls, so reflection runs only on the first input that lacks state.
     */
    @Volatile
    var constructorRef: Constructor<CheckOutRequest>? = null
    override fun fromJson(reader: JsonReader): CheckOutRequest {
        var state: String? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    state = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                    // Clearing bit 0 turns -1 into -2, the value checked after the object ends.
                    mask0 = mask0 and 1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return CheckOutRequest(
                state = state as String
            )
        } else {
            // The state was absent; let the synthetic defaults constructor fill it in.
            var localConstructorRef = constructorRef
            if (localConstructorRef == null) {
                // The parameters are state, the int mask and a marker argument, which is passed as
                // null below.
                localConstructorRef = CheckOutRequest::class.java.getDeclaredConstructor(kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructorRef
            }
            // Here state is null and bit 0 is still set, so the constructor ignores the null and
            // uses the default.
            return localConstructorRef.newInstance(
                state,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CheckOutRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // state is always written, even when it holds the default.
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.endObject()
    }

    override fun toString(): String = StringUtils.concatIntAndString(37, "GeneratedJsonAdapter(CheckOutRequest)")
}
