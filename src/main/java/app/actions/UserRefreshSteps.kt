package app.actions

import app.storage.AppRepository
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The error step of a home action's user request as an RxJava function: the failure goes through
 * [app.checkin.ResultMapper] of the same [kind] (kind 9 re-emits it translated for the screens).
 */
class UserRequestErrorResume<T>(@JvmField val kind: Int) : Function<Throwable, SingleSource<T>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): SingleSource<T> =
        app.checkin.ResultMapper(kind).invoke(error) as SingleSource<T>
}

/**
 * A repository step of a home action's user request as an RxJava mapper and consumer: the value
 * goes to [app.storage.CheckInActionHandler] of the same [kind] (kind 10 fetches the current user
 * again, kind 11 stores the user it receives).
 */
class UserRefreshStep(
    @JvmField val repo: AppRepository,
    @JvmField val kind: Int
) : Function<Any, SingleSource<Any>>, Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): SingleSource<Any> =
        app.storage.CheckInActionHandler(repo, kind).invoke(value) as SingleSource<Any>

    override fun accept(value: Any) {
        app.storage.CheckInActionHandler(repo, kind).invoke(value)
    }
}
