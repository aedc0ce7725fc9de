package app.credential.secondary

/**
 * The one-argument steps that were kinds of the R8-merged ActionFunction (left out of the
 * build), under the name the adapters that call them cast to; each step is a role class of its
 * own (CardObtainedStep, PaymentMethodAdded, PaymentMethodAddFailed,
 * PaymentMethodRemoveFailed, BootContinuation, BootHomeRoute, BootStartRoute,
 * AddPaymentMethodStep, StackTracePrinter, CredentialAddedConfirmation).
 */
typealias ActionFunction = (Any?) -> Any?
