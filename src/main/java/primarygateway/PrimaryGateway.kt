package primarygateway

/**
 * The payment provider's resolver of Google Pay results into gateway transactions, in the build
 * that carries no payment provider plugin: it is the candidate the activity component picks while
 * the tenant's configuration names no payment provider (id 22), and Google Pay payments taken with
 * it end in "Unsupported Payment Provider For Google Pay".
 */
class PrimaryGateway
