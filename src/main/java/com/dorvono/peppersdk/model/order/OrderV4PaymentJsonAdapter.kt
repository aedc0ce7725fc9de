/*
 * Converts OrderV4Payment to and from JSON with Moshi, mapping the JSON keys type, deleted and
 * auth onto paymentType, isDeleted and paymentAuth. The constructor resolves one adapter per value
 * type from Moshi, and a single nullable String adapter serves userId, currencyCode and
 * completedAt. fromJson gathers fields into locals and records in a bit mask which defaulted
 * parameters were read. It then builds the object through the primary constructor, or through the
 * reflective defaults constructor cached in constructorRef when any default is needed. toJson
 * writes all ten keys in a fixed order.
 */
package com.dorvono.peppersdk.model.order

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import payment.PaymentType
import com.squareup.moshi.internal.Util

public class OrderV4PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<OrderV4Payment>() {
  /**
   * Holds the constructor found by reflection on the first fromJson call that needs defaults;
   * volatile so a value stored by one thread is visible to others, which then skip the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderV4Payment>? = null

  /**
   * Order matters: selectName returns an index into this list, which the when branches in fromJson
   * match on, and it returns -1 for any name not listed.
   */
  private val options: Options = Options.of("id", "userId", "type",
      "itemIds", "currencyCode", "amount", "deleted", "remainingBalance", "auth", "completedAt")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by userId, currencyCode and completedAt, which are all nullable Strings.
   */
  private val userIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val paymentTypeAdapter: JsonAdapter<PaymentType> =
      moshi.adapter(PaymentType::class.java, emptySet(), "paymentType")

  private val itemIdsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "itemIds")

  /**
   * Primitive double adapter for amount; fromJson turns a null result into an unexpectedNull
   * error.
   */
  private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val isDeletedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isDeleted")

  /**
   * Boxed Double so remainingBalance may be null, unlike amount.
   */
  private val remainingBalanceAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "remainingBalance")

  private val paymentAuthAdapter: JsonAdapter<OrderV4Payment.PaymentAuth?> =
      moshi.adapter(OrderV4Payment.PaymentAuth::class.java, emptySet(), "paymentAuth")

  /**
   * Keys may arrive in any order, unknown keys are skipped, and a repeated key overwrites the
   * earlier value; id must be present and non-null, while type, amount and deleted may be absent
   * but not null.
   */
  override fun fromJson(reader: JsonReader): OrderV4Payment {
    reader.beginObject()

    var id: String? = null
    var userId: String? = null
    var paymentType: PaymentType? = null
    var itemIds: List<String>? = null
    var currencyCode: String? = null
    // Placeholder only: if amount never appears, its mask bit stays set and the constructor's
    // default replaces this value; the same holds for isDeleted below.
    var amount: Double = 0.0
    var isDeleted: Boolean = false
    var remainingBalance: Double? = null
    var paymentAuth: OrderV4Payment.PaymentAuth? = null
    var completedAt: String? = null
    // A set bit means the constructor's default is used for that parameter
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> userId = userIdAdapter.fromJson(reader)
        2 -> {
          paymentType = paymentTypeAdapter.fromJson(reader)
          if (paymentType == null) {
            throw Util.unexpectedNull("paymentType", "type", reader)
          }
          // Clears bit 2, the position of paymentType among the constructor parameters, so the
          // supplied value is used instead of the default.
          mask0 = mask0 and 0x4.inv()
        }
        3 -> itemIds = itemIdsAdapter.fromJson(reader)
        4 -> currencyCode = userIdAdapter.fromJson(reader)
        5 -> {
          amount = amountAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("amount", "amount", reader)
          // Clears bit 5 (0x20), the position of amount.
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          isDeleted = isDeletedAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("isDeleted", "deleted", reader)
          // Clears bit 6 (0x40), the position of isDeleted.
          mask0 = mask0 and 0x40.inv()
        }
        7 -> remainingBalance = remainingBalanceAdapter.fromJson(reader)
        8 -> paymentAuth = paymentAuthAdapter.fromJson(reader)
        9 -> completedAt = userIdAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every parameter with a default value was present in the JSON
    if (mask0 == -101) {
      // id is checked only after the loop, so an absent key gives missingProperty while an
      // explicit null already gave unexpectedNull.
      if (id == null) {
        throw Util.missingProperty("id", "id", reader)
      }
      return OrderV4Payment(
          id = id,
          userId = userId,
          paymentType = paymentType
              ?: throw NullPointerException("null cannot be cast to non-null type com.dorvono.peppersdk.model.order.OrderV4Payment.PaymentType"),
          itemIds = itemIds,
          currencyCode = currencyCode,
          amount = amount,
          isDeleted = isDeleted,
          remainingBalance = remainingBalance,
          paymentAuth = paymentAuth,
          completedAt = completedAt
      )
    }
    // Example: JSON that lacks only deleted leaves mask0 at -37 (-1 - 4 - 32), bit 0x40 still set,
    // so this synthetic constructor, taking the ten values plus the Int mask and a marker,
    // computes isDeleted's declared default.
    val localConstructor: Constructor<OrderV4Payment> = this.constructorRef
        ?: OrderV4Payment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            PaymentType::class.java, List::class.java, String::class.java,
            Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Double::class.javaObjectType, OrderV4Payment.PaymentAuth::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Checked before newInstance, so a missing id never reaches the constructor.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    // The trailing null fills the marker parameter that the looked-up signature requires.
    return localConstructor.newInstance(id, userId, paymentType, itemIds, currencyCode, amount,
        isDeleted, remainingBalance, paymentAuth, completedAt, mask0, null)
  }

  /**
   * Keys are written in a fixed order whatever order they were read in; a null value_ is refused,
   * so callers that need null support wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: OrderV4Payment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("userId")
    userIdAdapter.toJson(writer, value_.userId)
    writer.name("type")
    paymentTypeAdapter.toJson(writer, value_.paymentType)
    writer.name("itemIds")
    itemIdsAdapter.toJson(writer, value_.itemIds)
    writer.name("currencyCode")
    userIdAdapter.toJson(writer, value_.currencyCode)
    writer.name("amount")
    amountAdapter.toJson(writer, value_.amount)
    writer.name("deleted")
    isDeletedAdapter.toJson(writer, value_.isDeleted)
    writer.name("remainingBalance")
    remainingBalanceAdapter.toJson(writer, value_.remainingBalance)
    writer.name("auth")
    paymentAuthAdapter.toJson(writer, value_.paymentAuth)
    writer.name("completedAt")
    userIdAdapter.toJson(writer, value_.completedAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) { append(
      "GeneratedJsonAdapter(OrderV4Payment)")
  }
}
