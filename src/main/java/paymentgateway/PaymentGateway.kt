package paymentgateway

/**
 * The payment provider's card authentication (3-D Secure) step, in the build that carries no
 * payment provider plugin: it is the candidate the activity component picks while the tenant's
 * configuration names no payment provider (id 24), and card payments through it end in
 * "Unsupported Payment Method".
 */
class PaymentGateway
