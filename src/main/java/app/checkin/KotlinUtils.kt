package app.checkin

/**
 * What the check-in location picker's Single succeeds with: a picked venue ([LocationPicked]) or
 * no venue ([SuccessSignal]).
 */
interface KotlinUtils
