/*
 * Converts IAMSettings to and from a JSON object with the single key appUserAuth. The nested value
 * is delegated to whatever adapter Moshi supplies for IamConfig. fromJson ignores other keys and
 * leaves the value null when the key is absent. toJson always writes the key.
 */
package com.dorvono.peppersdk.model.settings

import auth.IamConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class IAMSettingsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IAMSettings>() {
    override fun fromJson(reader: JsonReader): IAMSettings {
        var iamConfig0: IamConfig? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // No null check is made, so a missing key yields an IAMSettings with a null
                // userAuthMethod.
                0 -> iamConfig0 = userAuthMethodAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IAMSettings(iamConfig0)
    }

    override fun toJson(writer: JsonWriter, value: IAMSettings?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("appUserAuth")
        // The nested IamConfig, or its null, is written entirely by the delegated adapter.
        userAuthMethodAdapter.toJson(writer, value.userAuthMethod)
        writer.endObject()
    }

    override fun toString() = buildString(33) { append("GeneratedJsonAdapter(IAMSettings)") }

    private val options: JsonReader.Options
    private val userAuthMethodAdapter: JsonAdapter<IamConfig?>

    init {
        options = JsonReader.Options.of(*arrayOf("appUserAuth"))
        // The JSON key appUserAuth differs from the property name userAuthMethod, which is passed
        // here only to label lookup failures.
        userAuthMethodAdapter = moshi.adapter(IamConfig::class.java, emptySet(), "userAuthMethod")
    }
}
