package com.dorvono.peppersdk.model.order

// The ordering scenario of a request, under the name the order requests use.
typealias OrderScenario = ordering.OrderOption
