/*
 * Models notification preferences for the completed-order and billed-order events. Each event is a
 * nullable group of email, sms and push flags, and each flag has a constructor default of false.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ActionNotificationsSettings(
  @Json(name = "ORDER_COMPLETED") val orderCompletedSettings: ActionNotificationSettings?,
  @Json(name = "ORDER_USER_BILLED") val orderUserBilledSettings: ActionNotificationSettings?) {

  @JsonClass(generateAdapter = true)
  class ActionNotificationSettings(
    @Json(name = "email") val email: Boolean = false,
    @Json(name = "sms") val sms: Boolean = false,
    @Json(name = "push") val push: Boolean = false)
}
