/*
 * Uses a plain Moshi adapter for CheckInSettings to check three things: defaults fill in missing
 * keys, unknown keys are ignored, and explicit nulls are rejected. It also checks the serialised
 * form.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckInSettingsJsonAdapterTest {
  private val adapter = Moshi.Builder().build().adapter(CheckInSettings::class.java)

  @Test
  fun absentKeysTakeTheirDefaultsAndExplicitNullIsRejected() {
    // "other" is not a field and is skipped, while the two missing keys take false.
    val settings = adapter.fromJson("""{"limitLocationRange":true,"other":1}""")!!
    assertEquals(listOf(false, false, true),
        listOf(settings.requireProfilePhoto, settings.suggestOnAnchor, settings.limitLocationRange))
    // Serialising writes all three fields, including the defaulted ones.
    assertEquals("""{"requireProfilePhoto":false,"suggestOnAnchor":false,"limitLocationRange":true}""",
        adapter.toJson(settings))
    // An explicit null for a non-null Boolean field fails with JsonDataException, unlike an absent
    // key.
    assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"suggestOnAnchor":null}""") }
  }
}
