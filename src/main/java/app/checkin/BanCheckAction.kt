package app.checkin

/**
 * The login ban check under the name the login presenter builds it by: run as an action it fails
 * while a ban is in force; composed into the login request it counts failures and clears the ban
 * on success.
 */
typealias BanCheckAction = BanCheckTransformer
