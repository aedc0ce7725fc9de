/*
 * Reads and writes VouchersResponse as a JSON object with five keys, mapping "_id" to id and the
 * other keys to properties of the same name. The four string fields share one String adapter, and
 * dateRedeemed uses a Date adapter obtained from the same Moshi instance. Reading fills local
 * variables key by key and builds the object only after the whole JSON object has been consumed.
 */
package com.dorvono.peppersdk.model.vouchers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class VouchersResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VouchersResponse>() {

    /**
     * The order of these names sets the indices 0 to 4 matched in fromJson, so reordering them
     * means the when branches must change too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "tenantId", "voucherId", "userId", "dateRedeemed")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "dateRedeemed")

    override fun fromJson(reader: JsonReader): VouchersResponse? {
        reader.beginObject()
        var id: String? = null
        var tenantId: String? = null
        var voucherId: String? = null
        var userId: String? = null
        var dateRedeemed: Date? = null

        // Keys may arrive in any order, and a repeated key keeps its last value because each
        // branch overwrites its local variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> tenantId = stringAdapter.fromJson(reader)
                2 -> voucherId = stringAdapter.fromJson(reader)
                3 -> userId = stringAdapter.fromJson(reader)
                4 -> dateRedeemed = dateAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than the five listed are discarded, name and then value, so extra
                    // fields in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Any key missing from the input leaves its property null.
        return VouchersResponse(
            id = id,
            tenantId = tenantId,
            voucherId = voucherId,
            userId = userId,
            dateRedeemed = dateRedeemed,
        )
    }

    override fun toJson(writer: JsonWriter, value: VouchersResponse?) {
        // The parameter type allows null, but a null value is rejected here, so callers that must
        // write null have to wrap the adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five keys are written in this fixed order, with id written under "_id".
        writer.name("_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tenantId")
        stringAdapter.toJson(writer, value.tenantId)
        writer.name("voucherId")
        stringAdapter.toJson(writer, value.voucherId)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.name("dateRedeemed")
        dateAdapter.toJson(writer, value.dateRedeemed)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(VouchersResponse)"
    }
}
