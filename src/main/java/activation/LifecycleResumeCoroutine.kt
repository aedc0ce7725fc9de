package activation

import androidx.lifecycle.withResumed

// Focuses the OTP input as soon as the fragment's lifecycle is at least resumed.
internal suspend fun ActivationFragment.resumeWhenResumed() {
    // Suspends until RESUMED; if the lifecycle is destroyed first, the block never runs.
    lifecycle.withResumed {
        binding.otpInput.focusFirstEmptyField()
    }
}
