/*
 * Converts OrderUser to and from JSON with Moshi. fromJson reads keys into locals and clears mask
 * bits only for the two defaulted flags. It then calls the plain constructor when both flags were
 * present, or the cached reflective defaults constructor otherwise, and both paths enforce the two
 * required ids. Fields of the same type share one adapter.
 */
package com.dorvono.peppersdk.model.order

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter

class OrderUserJsonAdapter(
        moshi: Moshi
) : JsonAdapter<OrderUser>() {
    /**
     * The selectName index of each key equals its constructor parameter position, which the mask
     * bits rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "userId",
            "isPrimary",
            "hasLeft",
            "firstName",
            "lastName",
            "claimedItemIds")

    /**
     * Also used for userId, since both are non-null strings.
     */
    private val recordIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "recordId")

    /**
     * Also parses hasLeft.
     */
    private val isPrimaryAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isPrimary")

    /**
     * Shared by firstName and lastName; its null result is stored without a check.
     */
    private val firstNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(), "firstName")

    private val claimedItemIdsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), kotlin.collections.emptySet(), "claimedItemIds")

    override fun toString(): String = "GeneratedJsonAdapter(OrderUser)"

    /**
     * Ids, names and the item list set no mask bits, because only parameters with defaults need
     * one.
     */
    override fun fromJson(reader: JsonReader): OrderUser {
        var recordId: String? = null
        var userId: String? = null
        var isPrimary: Boolean? = false
        var isHasLeft: Boolean? = false
        var firstName: String? = null
        var lastName: String? = null
        var claimedItemIds: List<String>? = null
        // Bits 2 and 3 stand for isPrimary and isHasLeft, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> recordId = recordIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recordId",
                        "id", reader)
                1 -> userId = recordIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                2 -> {
                    isPrimary = isPrimaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrimary",
                            "isPrimary", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isHasLeft = isPrimaryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHasLeft",
                            "hasLeft", reader)
                    // Clearing bit 3 as well brings the mask to 0xfffffff3 when both flags were
                    // read.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> firstName = firstNameAdapter.fromJson(reader)
                5 -> lastName = firstNameAdapter.fromJson(reader)
                6 -> claimedItemIds = claimedItemIdsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Matches only when both flags appeared; for example, JSON without hasLeft leaves
        // 0xfffffffb, so the else branch runs and bit 3 makes the constructor default isHasLeft to
        // false.
        return if (mask0 == 0xfffffff3.toInt()) {
            OrderUser(
                    recordId = recordId ?: throw Util.missingProperty("recordId", "id", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                    isPrimary = isPrimary!!,
                    isHasLeft = isHasLeft!!,
                    firstName = firstName,
                    lastName = lastName,
                    claimedItemIds = claimedItemIds
            )
        } else {
            // Looked up once by parameter types, the seven fields plus the mask and the marker,
            // then kept in constructorRef.
            val localConstructor: Constructor<OrderUser>? = this.constructorRef
                    ?: OrderUser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            String::class.java, String::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The required ids are checked before the call, so a missing id throws missingProperty
            // rather than failing inside reflection.
            val result = localConstructor!!
                    .newInstance(
                            recordId ?: throw Util.missingProperty("recordId", "id", reader),
                            userId ?: throw Util.missingProperty("userId", "userId", reader),
                            isPrimary,
                            isHasLeft,
                            firstName,
                            lastName,
                            claimedItemIds,
                            mask0,
                            null
                    )
            result
        }

    }

    /**
     * All seven keys are always written, with nullable fields passed to their adapters as they
     * are.
     */
    override fun toJson(writer: JsonWriter, value_: OrderUser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        recordIdAdapter.toJson(writer, value_.recordId)
        writer.name("userId")
        recordIdAdapter.toJson(writer, value_.userId)
        writer.name("isPrimary")
        isPrimaryAdapter.toJson(writer, value_.isPrimary)
        writer.name("hasLeft")
        isPrimaryAdapter.toJson(writer, value_.isHasLeft)
        writer.name("firstName")
        firstNameAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        firstNameAdapter.toJson(writer, value_.lastName)
        writer.name("claimedItemIds")
        claimedItemIdsAdapter.toJson(writer, value_.claimedItemIds)
        writer.endObject()
    }

    /**
     * Volatile so the cached constructor is visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OrderUser>? = null
}
