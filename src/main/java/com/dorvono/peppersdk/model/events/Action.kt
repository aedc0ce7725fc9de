package com.dorvono.peppersdk.model.events

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import dates.DateWrapper
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import model.ActionType
import java.io.Serializable

/**
 * One entry of a user's account history (UsersApi's actions list): what happened ([type]), to
 * whom and where, and when. [value] is the entry's headline value as the backend sends it (the
 * amount of a purchase or an order's total as a number, a title for redemptions); [contextValues]
 * holds everything else the backend knows about the entry (the order id, the location, the user,
 * the tenant, payment details), read through [context] and [data].
 *
 * Screens pass it between each other in bundles, both as a Parcelable and as a Serializable.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Action(
  @Json(name = "_id")
  val id: String,
  @Json(name = "type")
  val type: ActionType?,
  @Json(name = "userId")
  val userId: String?,
  @Json(name = "tenantId")
  val tenantId: String?,
  @Json(name = "when")
  val createdAt: DateWrapper,
  @Json(name = "value")
  val value: @RawValue Any?,
  @Json(name = "context")
  val contextValues: @RawValue Map<String, Any?>?
) : Parcelable, Serializable {

  // The date of the entry under the other names the screens read it by.
  val dateInfo: DateWrapper get() = createdAt
  val timestamp: DateWrapper get() = createdAt
  val timing: DateWrapper get() = createdAt

  /** Where, for whom and for which order the entry happened; null when the backend sent none. */
  val context: ActionContext? get() = contextValues?.let { ActionContext(it) }

  /** The context's raw values (payment method, totals, scheme, titles...); empty when there are none. */
  val data: Map<String, Any?> get() = contextValues ?: emptyMap()

  /** The same values as [data], under the name the receipt and details screens use (shortCode, channel, type). */
  val metadata: Map<String, Any?> get() = data

  /** The order this entry is about, for order entries. */
  val orderId: String? get() = context?.orderId

  /** The entry's amount: its value when that is a number, else the context's "amount". */
  fun amount(): Double? = (value as? Number)?.toDouble() ?: number("amount")

  /** The currency code of the amounts; null means the tenant's default currency. */
  fun currency(): String? = data["currency"] as? String

  fun tax(): Double? = number("tax")

  fun extraTax(): Double? = number("extraTax")

  fun tip(): Double? = number("tip")

  fun discount(): Double? = number("discount")

  fun rewardDiscount(): Double? = number("rewardDiscount")

  private fun number(key: String): Double? = (data[key] as? Number)?.toDouble()
}
