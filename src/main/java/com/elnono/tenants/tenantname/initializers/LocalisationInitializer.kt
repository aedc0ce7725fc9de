/*
 * Runs after DependencyGraphInitializer. It takes the LocalizedStrings manager from the Hilt
 * component and keeps it in the lateinit field. It then starts two stages over
 * LocalizedStrings.storage on the io scheduler without waiting for them. Each stage is assembled
 * from RxJava operator classes directly: fromCallable, map, flatMapCompletable for the first, and
 * fromCallable, flatMapMaybe, map, flatMapCompletable for the second. Because errors are turned
 * into completion, a failing first stage does not stop the second.
 */
package com.elnono.tenants.tenantname.initializers

import android.content.Context
import app.checkout2.CheckoutActions
import app.injection.AppComponent
import injection.Injectable2
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.internal.operators.maybe.MaybeMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers
import app.localization.LocalizationAction
import app.localization.LocalizationFileCallable
import app.localization.LocalizedStrings
import androidx.startup.Initializer
import app.storage.ForwardingCallback
import app.util2.SupportUtils

class LocalisationInitializer : Initializer<Any> {

    /**
     * Set in create; reading it before create has run throws UninitializedPropertyAccessException.
     */
    lateinit var localizableStringsManager: LocalizedStrings

    override fun dependencies() = listOf(
        DependencyGraphInitializer::class.java
    )

    override fun create(context: Context): Any {
        val app = context.applicationContext ?: throw IllegalStateException()
        localizableStringsManager = (dagger.hilt.android.EntryPointAccessors.fromApplication(
            app,
            Injectable2::class.java
        ) as AppComponent).languageProvider.get()
        val localizableStringsManager = localizableStringsManager

        val storage = LocalizedStrings.storage

        // first stage over the string storage
        val firstSource = SingleFromCallable(LocalizationFileCallable(storage, 0))
        val firstMapped = SingleMap(firstSource, ForwardingCallback(13, LocalizationAction(storage, 4)))
        val firstStage: Completable =
            SingleFlatMapCompletable(firstMapped, ForwardingCallback(14, LocalizationAction(storage, 5)) as Function<Any?, CompletableSource>)
        val scheduler = Schedulers.io()
        // onErrorComplete turns a failure into plain completion, so andThen still moves on to the
        // second stage.
        val firstStageOnScheduler = firstStage.subscribeOn(scheduler).onErrorComplete()

        // second stage over the string storage
        val secondSource = SingleFromCallable(LocalizationFileCallable(storage, 1))
        // If the Maybe is empty, the map and the flatMapCompletable after it are skipped and the
        // stage just completes.
        val secondMaybe = SingleFlatMapMaybe(secondSource, ForwardingCallback(15, CheckoutActions(29)) as Function<Any?, MaybeSource<Any?>>)
        val secondMapped = MaybeMap(secondMaybe, ForwardingCallback(8, LocalizationAction(storage, 0)))

        // andThen subscribes to the second stage only after the first completes, so the two run
        // one after the other.
        firstStageOnScheduler
            .andThen(MaybeFlatMapCompletable(secondMapped, ForwardingCallback(9, LocalizationAction(storage, 1)) as Function<Any?, CompletableSource>).subscribeOn(scheduler).onErrorComplete())
            .onErrorComplete()
            .subscribeOn(scheduler)
            .subscribe(ForwardingCallback(12, storage))

        // Returned at once, before the background stages finish.
        return this.localizableStringsManager
    }
}
