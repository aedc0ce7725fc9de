/*
 * Suspending function object that fetches the location for its stored id through the handler and
 * wraps the outcome in a FetchResult.
 */
package app.flows

import app.results.FetchResult
import kotlinx.coroutines.CoroutineScope

class FetchLocationContinuation(
    val handler: CheckInActionHandler,
    val locationId: String
) : suspend (CoroutineScope) -> FetchResult {

    override suspend fun invoke(scope: CoroutineScope): FetchResult {
        return FetchResult(handler.fetchLocation(locationId))
    }
}
