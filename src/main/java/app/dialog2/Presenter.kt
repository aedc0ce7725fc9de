package app.dialog2

/** The Hilt base of BarcodeDialogFragment under the name the dialog uses. */
typealias Presenter<VB> = HiltFragmentPayment<VB>
