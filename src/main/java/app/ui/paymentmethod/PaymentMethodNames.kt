package app.ui.paymentmethod

/** The screens' name for the store's colour scheme flow. */
val app.analytics.UiSettingsStore.uiSettings get() = uiProperties

/** The sheet's ComposeView (the layout's only view, its root). */
val app.databinding.ComposeSheetBinding.composeView: androidx.compose.ui.platform.ComposeView get() = rootView
