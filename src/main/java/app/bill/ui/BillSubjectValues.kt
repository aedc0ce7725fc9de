package app.bill.ui

import app.disposal.Optional2
import io.reactivex.subjects.BehaviorSubject

/** The subject's value now, or [default] while it has none (BillViewModel.saveState). */
fun <T> BehaviorSubject<T>.valueOr(default: T?): T? = value ?: default

/** The selection held now, or null when the subject is empty or holds an empty Optional2. */
fun BehaviorSubject<out Optional2<*>>.current(): Any? = value?.value
