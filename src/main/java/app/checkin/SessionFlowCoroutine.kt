/*
 * Collects the controller's locationState, passing each value to a LocationStateHandler of kind 1.
 */
package app.checkin

class SessionFlowCoroutine(val owner: LocationPermissionController) {
    suspend fun run() {
        val flow = owner.locationState
        flow.collect(LocationStateHandler(owner, 1))
        return
    }
}
