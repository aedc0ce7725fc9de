package com.dorvono.peppersdk.model.stamps

import Bb.f_2
import app.util4.StringUtils
import app.crash.m_2
import xc.x_2
import app.json2.k_2
import app.json2.n_2
import app.json2.r
import app.json2.z_2

/**
 * JSON adapter for [CreateStampNonceResponse].
 */
class CreateStampNonceResponseJsonAdapter(
    moshi: z_2
) : k_2() {

    val options: m_2 = m_2.i("nonce", "key")

    /**
     * One adapter reads and writes both fields, since both are String.
     */
    val stringAdapter: k_2 = moshi.b(String::class.java, x_2.a, "nonce")

    override fun b(reader: n_2): Any? {
        reader.e()

        var nonce: String? = null
        var key: String? = null

        while (reader.k()) {
            when (reader.y(options)) {
                -1 -> {
                    reader.B()
                    reader.D()
                }
                0 -> {
                    // A value given as null fails here, and a name never seen fails after the
                    // loop. A repeated name keeps the last value.
                    nonce = stringAdapter.b(reader) as String?
                    if (nonce == null) {
                        throw f_2.j("nonce", "nonce", reader)
                    }
                }
                1 -> {
                    key = stringAdapter.b(reader) as String?
                    if (key == null) {
                        throw f_2.j("key", "key", reader)
                    }
                }
            }
        }

        reader.h()
        // nonce is checked before key, so input lacking both reports nonce.
        if (nonce == null) {
            throw f_2.e("nonce", "nonce", reader)
        }
        if (key == null) {
            throw f_2.e("key", "key", reader)
        }
        return CreateStampNonceResponse(nonce, key)
    }

    override fun e(writer: r, value: Any?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        val aResponse = value as CreateStampNonceResponse
        writer.e()
        writer.i("nonce")
        stringAdapter.e(writer, aResponse.nonce)
        writer.i("key")
        stringAdapter.e(writer, aResponse.key)
        writer.f()
    }

    /**
     * 46 = 21 for the prefix + 24 for the type name + 1 for ")".
     */
    override fun toString(): String = StringUtils.concatIntAndString(46, "GeneratedJsonAdapter(CreateStampNonceResponse)")
}
