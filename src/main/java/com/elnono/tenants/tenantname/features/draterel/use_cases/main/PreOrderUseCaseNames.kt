package com.elnono.tenants.tenantname.features.draterel.use_cases.main

// The ordering journey is one class, PreOrderUseCase; its users name it in several ways.

/** The checkout's and the journey steps' name for [PreOrderUseCase]. */
typealias PreOrderUseCaseImpl = PreOrderUseCase

/** The order request builder's name for [PreOrderUseCase] (the ordering session it reads). */
typealias PreOrderSession = PreOrderUseCase

/** The error handlers' name for [PreOrderUseCase]. */
typealias PreOrderJourney = PreOrderUseCase
