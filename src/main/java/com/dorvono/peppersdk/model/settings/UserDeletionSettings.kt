/*
 * Per-tenant choices for which other accounts are deleted along with a user. Each flag is null
 * when its key is absent or null.
 */
package com.dorvono.peppersdk.model.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserDeletionSettings(
  @Json(name = "deleteLoyaltyAccountOnUserDeletion") val deleteLoyaltyAccountOnUserDeletion: Boolean?,
  @Json(name = "deletePosAccountOnUserDeletion") val deletePosAccountOnUserDeletion: Boolean?,
)
