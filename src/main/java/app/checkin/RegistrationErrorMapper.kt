package app.checkin

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The error step of the registration request ([kind] 9): a failed request goes on as the app's
 * own error type (a RestError for HTTP failures), as ResultMapper kind 9 does.
 */
class RegistrationErrorMapper(private val kind: Int) : Function<Throwable, SingleSource<Nothing>> {
    override fun apply(error: Throwable): SingleSource<Nothing> = Single.error(ErrorMapping.mapError(error))
}
