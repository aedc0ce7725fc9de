package app.signin

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Waits until the fragment is resumed, then starts collecting in this scope.
internal suspend fun CoroutineScope.ResumedLifecycleCollector(fragment: GoogleSignInFragment) {
    fragment.lifecycle.withResumed {
        // The launched job outlives the withResumed block, so collecting continues after a later
        // pause.
        launch {
            SettingsFlowCollector(fragment)
        }
    }
}

/** Starts [ResumedLifecycleCollector] in the fragment's lifecycle scope (ClickHandler's other kinds). */
fun launchResumedLifecycleCollector(fragment: GoogleSignInFragment): kotlinx.coroutines.Job =
    fragment.lifecycleScope.launch { ResumedLifecycleCollector(fragment) }
