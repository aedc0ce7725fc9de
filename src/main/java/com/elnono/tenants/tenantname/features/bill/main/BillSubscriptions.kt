package com.elnono.tenants.tenantname.features.bill.main

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The bill screen's subscriptions: each stream feeds one renderer of the activity (an R8 lambda
 * group such as BillMainObserver, which casts each value to the type its kind expects). A stream
 * that fails is logged and ends; it never crashes the screen through RxJava's global error
 * handler.
 */
object BillSubscriptions {

    /** Hands each value of [source] to [onNext]. */
    @Suppress("UNCHECKED_CAST")
    fun subscribeNext(source: Observable<*>, onNext: Function1<*, *>): Disposable =
        (source as Observable<Any>).subscribe({ (onNext as (Any?) -> Any?).invoke(it) }, { it.printStackTrace() })

    /** Runs [onComplete] once [source] completes. */
    fun subscribeSignal(source: Completable, onComplete: () -> Any?): Disposable =
        source.subscribe({ onComplete() }, { it.printStackTrace() })
}
