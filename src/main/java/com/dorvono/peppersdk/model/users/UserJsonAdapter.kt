/*
 * Reads and writes User as a JSON object of eighteen keys. fromJson walks the object once and
 * stores each value in a local. _id, fullName, firstName and lastName are required.
 * favouriteLocations and the four has* flags may be absent, and the bit mask mask0 records which
 * of them arrived. If all five were present the plain constructor is called. Otherwise Kotlin's
 * default-arguments constructor is found by reflection, cached in cachedConstructor and given
 * mask0, so defaults fill the absent ones. toJson writes all eighteen keys in a fixed order.
 */
package com.dorvono.peppersdk.model.users

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dorvono.peppersdk.model.cards.Card
import com.dorvono.peppersdk.model.checkin.CheckIn
import java.lang.reflect.Constructor
import java.util.Date

public class UserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<User>() {
  /**
   * The index order matches the when branches below and also the User constructor parameter order,
   * which is why index 6 clears bit 0x40 (1 shl 6). Note the lowercase checkin key, which both
   * fromJson and toJson use for the checkIn property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("_id", "card", "defaultTip",
      "fullName", "firstName", "lastName", "favouriteLocations", "hasProfilePhoto",
      "hasPaymentCard", "hasAgreedToShareData", "hasAgreedToReceiveMarketing", "extended",
      "credentials", "externalLoyaltyId", "externalLoyaltyMemberNumber", "birthdate",
      "phoneNumberLastUsedToOrder", "checkin")

  /**
   * Shared by id, fullName, firstName and lastName, all non-nullable strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Labelled cardData after the property it fills; the JSON key it reads and writes is card.
   */
  private val cardAdapter: JsonAdapter<Card?> = moshi.adapter(Card::class.java, emptySet(),
      "cardData")

  private val tipAdapter: JsonAdapter<Tip?> = moshi.adapter(Tip::class.java, emptySet(),
      "defaultTip")

  /**
   * Declared non-nullable, so a JSON null for this key throws rather than falling back to the
   * default.
   */
  private val favouriteLocationsAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "favouriteLocations")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasProfilePhoto")

  private val extendedAdapter: JsonAdapter<Extended?> = moshi.adapter(Extended::class.java,
      emptySet(), "extended")

  /**
   * An absent or null credentials key leaves credentials null; list elements go through the
   * UserCredential adapter that Moshi resolves.
   */
  private val credentialsAdapter: JsonAdapter<List<UserCredential>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserCredential::class.java),
      emptySet(), "credentials")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "externalLoyaltyId")

  /**
   * The JSON form of birthdate depends entirely on the Date adapter the given Moshi instance
   * provides.
   */
  private val birthdateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "birthdate")

  private val checkInAdapter: JsonAdapter<CheckIn?> = moshi.adapter(CheckIn::class.java, emptySet(),
      "checkIn")

  @Volatile
  private var cachedConstructor: Constructor<User>? = null

  override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var card: Card? = null
    var tip: Tip? = null
    var fullName: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var favouriteLocations: List<String>? = null
    // The four flags start as false, not null, because the reflective call passes them to
    // primitive boolean parameters, which cannot take null; the value is ignored while its mask
    // bit stays set.
    var hasProfilePhoto: Boolean? = false
    var hasPaymentCard: Boolean? = false
    var hasAgreedToShareData: Boolean? = false
    var hasAgreedToReceiveMarketing: Boolean? = false
    var extended: Extended? = null
    var credentials: List<UserCredential>? = null
    var externalLoyaltyId: String? = null
    var externalLoyaltyMemberNumber: String? = null
    var birthdate: Date? = null
    var phoneNumberLastUsedToOrder: String? = null
    var checkIn: CheckIn? = null
    // All bits set means every parameter counts as missing; each field with a default that gets
    // read clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            id = stringAdapter.fromJson(reader)
            if (id == null) {
              // A JSON null for a required string throws at once, naming both property and JSON
              // key; an absent key throws only after endObject.
              throw Util.unexpectedNull("id", "_id", reader)
            }
          }
        1 -> {
            // card, defaultTip, extended, credentials and the later nullable fields accept null
            // and stay null when absent.
            card = cardAdapter.fromJson(reader)
          }
        2 -> {
            tip = tipAdapter.fromJson(reader)
          }
        3 -> {
            fullName = stringAdapter.fromJson(reader)
            if (fullName == null) {
              throw Util.unexpectedNull("fullName", "fullName", reader)
            }
          }
        4 -> {
            firstName = stringAdapter.fromJson(reader)
            if (firstName == null) {
              throw Util.unexpectedNull("firstName", "firstName", reader)
            }
          }
        5 -> {
            lastName = stringAdapter.fromJson(reader)
            if (lastName == null) {
              throw Util.unexpectedNull("lastName", "lastName", reader)
            }
          }
        6 -> {
            favouriteLocations = favouriteLocationsAdapter.fromJson(reader)
            if (favouriteLocations == null) {
              throw Util.unexpectedNull("favouriteLocations", "favouriteLocations", reader)
            }
            // Clears bit 6, the constructor position of favouriteLocations, to mark it as
            // supplied.
            mask0 = mask0 and 0x40.inv()
          }
        7 -> {
            hasProfilePhoto = booleanAdapter.fromJson(reader)
            if (hasProfilePhoto == null) {
              throw Util.unexpectedNull("hasProfilePhoto", "hasProfilePhoto", reader)
            }
            mask0 = mask0 and 0x80.inv()
          }
        8 -> {
            hasPaymentCard = booleanAdapter.fromJson(reader)
            if (hasPaymentCard == null) {
              throw Util.unexpectedNull("hasPaymentCard", "hasPaymentCard", reader)
            }
            mask0 = mask0 and 0x100.inv()
          }
        9 -> {
            hasAgreedToShareData = booleanAdapter.fromJson(reader)
            if (hasAgreedToShareData == null) {
              throw Util.unexpectedNull("hasAgreedToShareData", "hasAgreedToShareData",
                  reader)
            }
            mask0 = mask0 and 0x200.inv()
          }
        10 -> {
            hasAgreedToReceiveMarketing = booleanAdapter.fromJson(reader)
            if (hasAgreedToReceiveMarketing == null) {
              throw Util.unexpectedNull("hasAgreedToReceiveMarketing",
                  "hasAgreedToReceiveMarketing", reader)
            }
            mask0 = mask0 and 0x400.inv()
          }
        11 -> {
            extended = extendedAdapter.fromJson(reader)
          }
        12 -> {
            credentials = credentialsAdapter.fromJson(reader)
          }
        13 -> {
            externalLoyaltyId = nullableStringAdapter.fromJson(reader)
          }
        14 -> {
            externalLoyaltyMemberNumber = nullableStringAdapter.fromJson(reader)
          }
        15 -> {
            birthdate = birthdateAdapter.fromJson(reader)
          }
        16 -> {
            phoneNumberLastUsedToOrder = nullableStringAdapter.fromJson(reader)
          }
        17 -> {
            checkIn = checkInAdapter.fromJson(reader)
          }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff83f is every bit except 6 to 10 (0x40 + 0x80 + 0x100 + 0x200 + 0x400 = 0x7c0), so
    // equality holds only when all five keys with defaults were read. Example: with only
    // hasPaymentCard missing, mask0 keeps bit 8, becomes 0xfffff93f, and control goes to the
    // reflective path.
    if (mask0 == 0xfffff83f.toInt()) {
      // All parameters with defaults are provided, it is safe to call the real constructor
      @Suppress("UNCHECKED_CAST")
      return User(
          id = id ?: throw Util.missingProperty("id", "_id", reader),
          cardData = card,
          defaultTip = tip,
          fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
          firstName = firstName ?:
              throw Util.missingProperty("firstName", "firstName", reader),
          lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
          favouriteLocations = favouriteLocations as List<String>,
          hasProfilePhoto = hasProfilePhoto as Boolean,
          hasPaymentCard = hasPaymentCard as Boolean,
          hasAgreedToShareData = hasAgreedToShareData as Boolean,
          hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing as Boolean,
          extended = extended,
          credentials = credentials,
          externalLoyaltyId = externalLoyaltyId,
          externalLoyaltyMemberNumber = externalLoyaltyMemberNumber,
          birthdate = birthdate,
          phoneNumberLastUsedToOrder = phoneNumberLastUsedToOrder,
          checkIn = checkIn
      )
    }
    // Copied into a local so the volatile field is read once per call.
    var localConstructor: Constructor<User>? = cachedConstructor
    if (localConstructor == null) {
      // Looks up the constructor Kotlin provides for default arguments: the eighteen parameters as
      // primitive or object types, then an Int mask and a marker type. If this list stops matching
      // User's constructor, the lookup throws NoSuchMethodException.
      localConstructor = User::class.java.getDeclaredConstructor(String::class.java,
          Card::class.java, Tip::class.java, String::class.java, String::class.java,
          String::class.java, List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Extended::class.java, List::class.java, String::class.java,
          String::class.java, Date::class.java, String::class.java, CheckIn::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.cachedConstructor = localConstructor
    }
    // Passes mask0 so bits still set select the defaults, and the trailing null fills the marker
    // parameter. Required fields are still checked here, so a missing _id throws before the call.
    // Exceptions thrown by User's constructor arrive wrapped in InvocationTargetException on this
    // path.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "_id", reader),
        card,
        tip,
        fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
        firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        favouriteLocations,
        hasProfilePhoto,
        hasPaymentCard,
        hasAgreedToShareData,
        hasAgreedToReceiveMarketing,
        extended,
        credentials,
        externalLoyaltyId,
        externalLoyaltyMemberNumber,
        birthdate,
        phoneNumberLastUsedToOrder,
        checkIn,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("_id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("card")
    cardAdapter.toJson(writer, value_.cardData)
    writer.name("defaultTip")
    tipAdapter.toJson(writer, value_.defaultTip)
    writer.name("fullName")
    stringAdapter.toJson(writer, value_.fullName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("favouriteLocations")
    favouriteLocationsAdapter.toJson(writer, value_.favouriteLocations)
    writer.name("hasProfilePhoto")
    booleanAdapter.toJson(writer, value_.hasProfilePhoto)
    writer.name("hasPaymentCard")
    booleanAdapter.toJson(writer, value_.hasPaymentCard)
    writer.name("hasAgreedToShareData")
    booleanAdapter.toJson(writer, value_.hasAgreedToShareData)
    writer.name("hasAgreedToReceiveMarketing")
    booleanAdapter.toJson(writer, value_.hasAgreedToReceiveMarketing)
    writer.name("extended")
    extendedAdapter.toJson(writer, value_.extended)
    writer.name("credentials")
    credentialsAdapter.toJson(writer, value_.credentials)
    writer.name("externalLoyaltyId")
    nullableStringAdapter.toJson(writer, value_.externalLoyaltyId)
    writer.name("externalLoyaltyMemberNumber")
    nullableStringAdapter.toJson(writer, value_.externalLoyaltyMemberNumber)
    writer.name("birthdate")
    birthdateAdapter.toJson(writer, value_.birthdate)
    writer.name("phoneNumberLastUsedToOrder")
    nullableStringAdapter.toJson(writer, value_.phoneNumberLastUsedToOrder)
    // Written as checkin to match the key that fromJson reads.
    writer.name("checkin")
    checkInAdapter.toJson(writer, value_.checkIn)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(User)"
}
