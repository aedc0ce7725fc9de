package com.dorvono.peppersdk.model.stamps

import app.json2.h_2
import app.json2.l_2

@l_2(
    generateAdapter = true
)
/**
 * Both nonce and key are required, and the adapter rejects either one when it is missing or null.
 */
class CreateStampNonceResponse (
    @h_2(name = "nonce")
    val nonce: String,
    @h_2(name = "key")
    val key: String
)
