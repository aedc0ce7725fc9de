/*
 * Routes one incoming value to a FieldsScreen according to the id chosen at construction. Id 0
 * replaces the adapter's items, ids 1 and 2 push trimmed key and value filter text, and any other
 * id forwards a field list to fieldsSubject.
 */
package app.bill.filter

class FilterInputHandler(val receiver: FieldsScreen, val id: Int) : Function1<Any?, Any>, io.reactivex.functions.Consumer<Any?> {
  /** As an Rx consumer: the same update, its Unit result dropped. */
  override fun accept(t: Any?) {
    invoke(t)
  }

  override fun invoke(p1: Any?): Any {
    when (id) {
      0 -> {
        val items = p1 as List<DebugLocalizationField>
        receiver.adapter.setItems(items)
        return Unit
      }
      1 -> {
        val text = p1 as String
        // Trimming makes " abc " and "abc" filter alike.
        receiver.keyFilterSubject.onNext(text.trim())
        return Unit
      }
      2 -> {
        val text = p1 as String
        receiver.valueFilterSubject.onNext(text.trim())
        return Unit
      }
      else -> {
        val items = p1 as List<DebugLocalizationField>
        receiver.fieldsSubject.onNext(items)
        return Unit
      }
    }
  }
}
