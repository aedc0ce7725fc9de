package app.sydenor

/*
 * The split modes SplitModePickerDialog offers, as the class it reports to its onResult callback
 * (BillMainObserver 6). The bill is refreshed, then BillMainPresenter.onRefreshed opens the mode's
 * screen. Only the classes are used: none of them is ever built.
 */

/** First button: split by items, on the bill's own item list (BillMainCallback 21). */
class SplitBillDialog private constructor()

/** Second button: split by equal shares between the guests (BillMainCallback 22). */
class Default2 private constructor()

/** Third button: pay a custom amount of the bill (BillMainCallback 23). */
class DefaultEmbedded private constructor()
