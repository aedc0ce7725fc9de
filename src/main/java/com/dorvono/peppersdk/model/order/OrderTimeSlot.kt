/*
 * Pairs a required start and end Date for one order time slot and implements java.io.Serializable.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.Date

@JsonClass(generateAdapter = true)
class OrderTimeSlot(
        @Json(name = "start")
        val start: Date,

        @Json(name = "end")
        val end: Date
): Serializable
