/*
 * Parcelable singleton login step that carries no data of its own.
 */
package app.auth.model

import kotlinx.parcelize.Parcelize

@Parcelize
data object Undefined : LoginStep
