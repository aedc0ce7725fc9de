package app.checkin

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The error step of the profile photo upload (AvatarStepHandler), as onErrorResumeNext takes it:
 * [kind] 13 resumes with what [function] makes of the error (ErrorMapper 9: the backend's error
 * as a failed Single).
 */
@Suppress("UNCHECKED_CAST")
fun LambdaAdapter(kind: Int, function: (Any?) -> Any?): Function<Throwable, SingleSource<Any>> =
    Function { error -> function(error) as Single<Any> }
