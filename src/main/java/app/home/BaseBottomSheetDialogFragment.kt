package app.home

import io.reactivex.functions.Action

/**
 * Actions on the home activity's presenter (FcmTokenSyncer) around applying a deep link's referral
 * code (MainActivity.onPostCreate), by kind: 0 (finally) forgets the stored code, so it is applied
 * once whatever the result; 1 (on success) fetches the profile again, which now shows what the
 * code earned.
 */
class BaseBottomSheetDialogFragment(val presenter: FcmTokenSyncer, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> presenter.storageHelper.sharedPreferences.edit().remove("pepper_ref_code").apply()
            else -> presenter.onStop()
        }
    }
}
