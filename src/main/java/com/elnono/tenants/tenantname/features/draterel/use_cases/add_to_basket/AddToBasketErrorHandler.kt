package com.elnono.tenants.tenantname.features.draterel.use_cases.add_to_basket

import com.elnono.tenants.tenantname.features.draterel.use_cases.main.PreOrderUseCase

/**
 * Routes the errors of an add to basket: errors of the ordering journey itself (session expired,
 * no time slots, location closed, ...) go to the journey's error stream, which the ordering
 * activity shows and acts on; every other error is shown by the attached screen's [errorShower].
 * A user declining a confirmation is not an error and never reaches here.
 */
open class AddToBasketErrorHandler(val preOrderUseCase: PreOrderUseCase) {

    /** Shows errors on the screen currently attached, or null while none is. */
    var errorShower: AddToBasketErrorShower? = null

    fun handle(throwable: Throwable) {
        if (throwable is PreOrderUseCase.JourneyError) {
            preOrderUseCase.errorEvents.onNext(throwable)
        } else {
            errorShower?.show(throwable)
        }
    }

    /** The send-to-table basket's name for [handle]. */
    fun handleError(throwable: Throwable) = handle(throwable)
}

/** The checkout's name for the same handler. */
typealias PreOrderAddToBasketErrorHandler = AddToBasketErrorHandler
