package app.anchor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.withStateAtLeast

suspend fun destroyAwareLauncher(anchorFragment: AnchorFragment) {
    // runs at once when already resumed, otherwise waits for it; fails once destroyed
    anchorFragment.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        // The block cannot suspend, so the prompt has to start synchronously inside it.
        AnchorFragment.startAutoCheckInPrompt(anchorFragment)
    }
}
