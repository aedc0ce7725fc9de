package app.dialog2

/** The Hilt base of EnterFieldBottomSheetDialogFragment under the name the sheet uses. */
typealias BaseBottomSheetDialogFragment<VB> = HiltFragmentBase<VB>
