package app.dialog2

/** The Hilt base of SetDefaultTipAmountDialog under the name the dialog uses. */
typealias HiltFragmentTipAmount<VB> = HiltFragmentSettings<VB>
