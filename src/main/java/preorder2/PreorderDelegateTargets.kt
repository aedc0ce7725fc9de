package preorder2

// The lambdas PreorderDelegate forwards to, by the names its branches cast them to: a one-argument
// lambda (the payment-input and list steps) and a two-argument one (the combining steps).

/** A one-argument step PreorderDelegate calls with the stream's value. */
typealias PaymentInputParams = (Any?) -> Any?

/** A two-argument step PreorderDelegate calls with the two values it combines. */
typealias UserDetailsFragment = (Any?, Any?) -> Any?
