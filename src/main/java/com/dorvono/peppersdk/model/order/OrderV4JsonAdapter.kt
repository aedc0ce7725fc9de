/*
 * Maps OrderV4 to and from a 23-key JSON object with Moshi; several JSON names differ from the
 * property names (items, total, timeSlot, splitNumber, splitTotal, prepTimeMins). fromJson reads
 * keys in any order and skips unknown ones. It records in mask0 which of the four defaulted
 * properties (id, isOpen, createdAt, prepTimePadding) appeared. After the loop it requires
 * locationId and scenario, then builds the order through the plain constructor or a cached
 * reflective one that applies defaults. toJson writes each key under its JSON name, so its output
 * reads back through the same options table.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import ordering.OrderOption
import java.lang.reflect.Constructor
import java.util.Date

class OrderV4JsonAdapter(moshi: Moshi) : JsonAdapter<OrderV4>() {
  /**
   * selectName returns a position in this list, and the when branches use it. The mask bits use
   * the matching constructor parameter positions, which follow the same order.
   */
  private val options: Options = Options.of(
      "id", "primaryUserId", "locationId", "deliveryLocation", "scenario", "isOpen",
      "pin", "passphrase", "nonce", "users", "items",
      "adjustments", "createdAt", "payments", "total", "availableAdjustments",
      "pendingOrderId", "timeSlot", "splitNumber", "splitTotal", "prepTimeMins",
      "checkId", "currencyCode")

  /**
   * Non-null String adapter shared by id and locationId; a JSON null for either throws
   * unexpectedNull.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Nullable String adapter shared by primaryUserId, deliveryLocation, pin, passphrase, nonce,
   * pendingOrderId, checkId and currencyCode, so a JSON null for any of them is stored as null.
   */
  private val primaryUserIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "primaryUserId")

  private val scenarioAdapter: JsonAdapter<OrderOption> = moshi.adapter(OrderOption::class.java,
      emptySet(), "scenario")

  /**
   * Primitive Boolean adapter, so a JSON null for isOpen throws instead of falling back to the
   * default.
   */
  private val isOpenAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "isOpen")

  private val usersAdapter: JsonAdapter<List<OrderUser>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderUser::class.java), emptySet(), "users")

  private val orderItemsAdapter: JsonAdapter<List<OrderV4Item>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderV4Item::class.java), emptySet(), "orderItems")

  /**
   * Also used for availableAdjustments, which has the same list type.
   */
  private val adjustmentsAdapter: JsonAdapter<List<OrderV4Adjustment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderV4Adjustment::class.java), emptySet(), "adjustments")

  private val createdAtAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      emptySet(), "createdAt")

  private val paymentsAdapter: JsonAdapter<List<OrderV4Payment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OrderV4Payment::class.java), emptySet(), "payments")

  private val totalsAdapter: JsonAdapter<OrderTotals?> = moshi.adapter(OrderTotals::class.java,
      emptySet(), "totals")

  private val timeSlotAdapter: JsonAdapter<OrderTimeSlot?> = moshi.adapter(OrderTimeSlot::class.java,
      emptySet(), "orderTimeSlot")

  /**
   * Boxed Int type, so a JSON null for splitNumber is kept as null; prepTimeMins uses the
   * primitive adapter below and rejects null.
   */
  private val splitCoversAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "splitCovers")

  private val splitTotalsAdapter: JsonAdapter<SplitTotals?> = moshi.adapter(SplitTotals::class.java,
      emptySet(), "splitTotals")

  private val prepTimePaddingAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
      emptySet(), "prepTimePadding")

  /**
   * Cached after the first reflective lookup and reused by later fromJson calls that need
   * defaults.
   */
  @Volatile
  private var constructorRef: Constructor<OrderV4>? = null

  override fun fromJson(reader: JsonReader): OrderV4 {
    reader.beginObject()

    var id: String? = null
    var primaryUserId: String? = null
    var locationId: String? = null
    var deliveryLocation: String? = null
    var scenario: OrderOption? = null
    var isOpen: Boolean = false
    var pin: String? = null
    var passphrase: String? = null
    var nonce: String? = null
    var users: List<OrderUser>? = null
    var items: List<OrderV4Item>? = null
    var adjustments: List<OrderV4Adjustment>? = null
    var createdAt: Date? = null
    var payments: List<OrderV4Payment>? = null
    var total: OrderTotals? = null
    var availableAdjustments: List<OrderV4Adjustment>? = null
    var pendingOrderId: String? = null
    var timeSlot: OrderTimeSlot? = null
    var splitCovers: Int? = null
    var splitTotals: SplitTotals? = null
    var prepTimePadding: Int = 0
    var checkId: String? = null
    var currencyCode: String? = null
    // A cleared bit marks a property with a default value that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> {
            id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
            // id has a constructor default, so reading it clears bit 0; a JSON null is still
            // rejected instead of falling back to that default.
            mask0 = mask0 and (1 shl 0).inv()
          }
          1 -> primaryUserId = primaryUserIdAdapter.fromJson(reader)
          // locationId has no default and no mask bit; if the key is absent it stays null, and
          // missingProperty is thrown after the loop.
          2 -> locationId = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId",
              "locationId", reader)

          3 -> deliveryLocation = primaryUserIdAdapter.fromJson(reader)
          // scenario is required like locationId: a JSON null throws here, and absence throws
          // missingProperty later.
          4 -> scenario = scenarioAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scenario",
              "scenario", reader)
          5 -> {
            isOpen = isOpenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isOpen", "isOpen",
                reader)
            mask0 = mask0 and (1 shl 5).inv()
          }

          6 -> pin = primaryUserIdAdapter.fromJson(reader)
          7 -> passphrase = primaryUserIdAdapter.fromJson(reader)
          8 -> nonce = primaryUserIdAdapter.fromJson(reader)
          9 -> users = usersAdapter.fromJson(reader)
          10 -> items = orderItemsAdapter.fromJson(reader)
          11 -> adjustments = adjustmentsAdapter.fromJson(reader)
          12 -> {
            createdAt = createdAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                "createdAt", reader)
            mask0 = mask0 and (1 shl 12).inv()
          }

          13 -> payments = paymentsAdapter.fromJson(reader)
          14 -> total = totalsAdapter.fromJson(reader)
          15 -> availableAdjustments = adjustmentsAdapter.fromJson(reader)
          16 -> pendingOrderId = primaryUserIdAdapter.fromJson(reader)
          17 -> timeSlot = timeSlotAdapter.fromJson(reader)
          18 -> splitCovers = splitCoversAdapter.fromJson(reader)
          19 -> splitTotals = splitTotalsAdapter.fromJson(reader)
          20 -> {
            // The error names both the property and its JSON key, because they differ.
            prepTimePadding = prepTimePaddingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prepTimePadding",
                "prepTimeMins", reader)
            mask0 = mask0 and (1 shl 20).inv()
          }

          21 -> checkId = primaryUserIdAdapter.fromJson(reader)
          22 -> currencyCode = primaryUserIdAdapter.fromJson(reader)

      }
    }
    reader.endObject()

    // Every property with a default value was present, so the constructor can be called directly.
    if (mask0 == -1052706) {
      // -1052706 is -1 with bits 0, 5, 12 and 20 cleared (1 + 32 + 4096 + 1048576 = 1052705), so
      // id, isOpen, createdAt and prepTimePadding were all present. Those bits are cleared only
      // after a non-null read, so the casts of id and createdAt cannot fail here.
      return OrderV4(
          id = id as String,
          primaryUserId = primaryUserId,
          locationId = locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
          deliveryLocation = deliveryLocation,
          scenario = scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
          isOpen = isOpen,
          pin = pin,
          passphrase = passphrase,
          nonce = nonce,
          users = users,
          orderItems = items,
          adjustments = adjustments,
          createdAt = createdAt as Date,
          payments = payments,
          totals = total,
          availableAdjustments = availableAdjustments,
          pendingOrderId = pendingOrderId,
          orderTimeSlot = timeSlot,
          splitCovers = splitCovers,
          splitTotals = splitTotals,
          prepTimePadding = prepTimePadding,
          checkId = checkId,
          currencyCode = currencyCode
      )
    }
    // The synthetic constructor takes the 23 properties, one Int mask covering all of them, and
    // the marker. Each bit still set makes it ignore the passed value and use the default. For
    // example, JSON without createdAt keeps bit 12 set, so the null createdAt passed below is
    // replaced by the default.
    val localConstructor: Constructor<OrderV4> = this.constructorRef
        ?: OrderV4::class.java.getDeclaredConstructor(String::class.java, String::class.java,
            String::class.java, String::class.java, OrderOption::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, List::class.java, List::class.java, List::class.java,
            Date::class.java, List::class.java, OrderTotals::class.java, List::class.java,
            String::class.java, OrderTimeSlot::class.java, Int::class.javaObjectType,
            SplitTotals::class.java, Int::class.javaPrimitiveType, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // id and createdAt may be null here, but only when their mask bits are still set, so the
    // constructor substitutes defaults for them.
    return localConstructor.newInstance(
        id,
        primaryUserId,
        locationId ?: throw Util.missingProperty("locationId", "locationId", reader),
        deliveryLocation,
        scenario ?: throw Util.missingProperty("scenario", "scenario", reader),
        isOpen,
        pin,
        passphrase,
        nonce,
        users,
        items,
        adjustments,
        createdAt,
        payments,
        total,
        availableAdjustments,
        pendingOrderId,
        timeSlot,
        splitCovers,
        splitTotals,
        prepTimePadding,
        checkId,
        currencyCode,
        mask0,
        null
    )
  }

  /**
   * Requires a non-null order. Keys are written under the JSON names from options (orderItems as
   * items, totals as total, prepTimePadding as prepTimeMins), so fromJson can read the output
   * back.
   */
  override fun toJson(writer: JsonWriter, value_: OrderV4?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("primaryUserId")
    primaryUserIdAdapter.toJson(writer, value_.primaryUserId)
    writer.name("locationId")
    idAdapter.toJson(writer, value_.locationId)
    writer.name("deliveryLocation")
    primaryUserIdAdapter.toJson(writer, value_.deliveryLocation)
    writer.name("scenario")
    scenarioAdapter.toJson(writer, value_.scenario)
    writer.name("isOpen")
    isOpenAdapter.toJson(writer, value_.isOpen)
    writer.name("pin")
    primaryUserIdAdapter.toJson(writer, value_.pin)
    writer.name("passphrase")
    primaryUserIdAdapter.toJson(writer, value_.passphrase)
    writer.name("nonce")
    primaryUserIdAdapter.toJson(writer, value_.nonce)
    writer.name("users")
    usersAdapter.toJson(writer, value_.users)
    writer.name("items")
    orderItemsAdapter.toJson(writer, value_.orderItems)
    writer.name("adjustments")
    adjustmentsAdapter.toJson(writer, value_.adjustments)
    writer.name("createdAt")
    createdAtAdapter.toJson(writer, value_.createdAt)
    writer.name("payments")
    paymentsAdapter.toJson(writer, value_.payments)
    writer.name("total")
    totalsAdapter.toJson(writer, value_.totals)
    writer.name("availableAdjustments")
    adjustmentsAdapter.toJson(writer, value_.availableAdjustments)
    writer.name("pendingOrderId")
    primaryUserIdAdapter.toJson(writer, value_.pendingOrderId)
    writer.name("timeSlot")
    timeSlotAdapter.toJson(writer, value_.orderTimeSlot)
    writer.name("splitNumber")
    splitCoversAdapter.toJson(writer, value_.splitCovers)
    writer.name("splitTotal")
    splitTotalsAdapter.toJson(writer, value_.splitTotals)
    writer.name("prepTimeMins")
    prepTimePaddingAdapter.toJson(writer, value_.prepTimePadding)
    writer.name("checkId")
    primaryUserIdAdapter.toJson(writer, value_.checkId)
    writer.name("currencyCode")
    primaryUserIdAdapter.toJson(writer, value_.currencyCode)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderV4)"
}
