package app.checkin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleStartCoroutine(val lifecycleOwner: androidx.appcompat.app.AppCompatActivity, val owner: LocationPermissionController) {
    suspend fun run() {
        // The check-in collection runs while at least CREATED and is cancelled when the lifecycle
        // falls below that.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) { CheckInLocationCoroutine(owner).run() }
        return
    }
}
