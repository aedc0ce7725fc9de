package app.state

/** The Consumer lambda group (app.rx.FunctionConsumer) under the name app.flows.ActionHandler imports. */
typealias ConsumerAdapter = app.rx.FunctionConsumer
