package secondarygateway

/**
 * The payment provider's Google Pay tokenization specification, in the build that carries no
 * payment provider plugin: it is the candidate the activity component picks while the tenant's
 * configuration names no payment provider (id 23), and the Google Pay request then carries an
 * empty tokenization specification.
 */
class SecondaryGateway
