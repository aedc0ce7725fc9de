/*
 * Groups many small one-argument callbacks behind one function type, where the constructor id
 * picks the branch and the argument is cast to whatever that branch expects, so passing the wrong
 * type throws ClassCastException. Some branches act on their argument and return Unit: restoring
 * flow state, showing dialogs, logging errors or analytics events. Others compute and return a
 * value: emptiness and size checks on lists, tag and image lookups, flattening menu groups,
 * filtering and sorting awards, and autofill hints. Any id not listed, such as 29, falls to the
 * else branch and logs the referral analytics event.
 */
package app.resetpassword

import activation.ActivationFragment
import app.analytics.AnalyticsTracker
import app.dialog3.DialogType
import app.logging.ErrorLogger
import app.maps.DialogFactory
import androidx.autofill.HintConstants
import app.basket2.HierarchicalMenuPart as SortingGroup
import app.response.AppUtils
import com.dorvono.peppersdk.model.awards.Award
import app.signup.state.SignUpView
import app.sorting2.SortingComparator
import app.disposal.Optional2
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity
import com.dorvono.peppersdk.model.menu.TagCategory
import menu.product.CustomisableProduct
import preorder2.PreorderSection

/**
 * Small callbacks shared by several screens; [id] selects the callback.
 */
class ResetPasswordCallbacks(private val id: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                val resetPasswordFragment = obj as ResetPasswordFragment
                val activity = resetPasswordFragment.activity
                if (activity != null) {
                    // The flow controller is restored from the hosting activity's intent extras;
                    // if the fragment has no activity, nothing happens.
                    resetPasswordFragment.flowController.onRestoreState(activity.intent.extras)
                }
            }
            // Shows the incomplete-form dialog with the password message through
            // ResetPasswordFragment.showErrorDialog.
            1 -> (obj as ResetPasswordFragment).showErrorDialog(BuildChannel.PASSWORD)
            2 -> AnalyticsTracker.logEvent("Reset_Password_Started")
            // Ids 3, 4, 11 and 12 return true for any non-empty list, id 5 returns the size, and
            // id 10 returns true only for two or more elements.
            3 -> return !(obj as List<*>).isEmpty()
            4 -> return !(obj as List<*>).isEmpty()
            5 -> return (obj as List<*>).size
            6 -> (obj as Throwable).printStackTrace()
            7 -> (obj as Throwable).printStackTrace()
            8 -> return (obj as PreorderSection) == PreorderSection.CATEGORIES
            9 -> ErrorLogger.log(obj as Throwable, null)
            10 -> return (obj as List<*>).size > 1
            11 -> return !(obj as List<*>).isEmpty()
            12 -> return !(obj as List<*>).isEmpty()
            // True only when the optional holds a non-null value.
            13 -> return (obj as Optional2<*>).value != null
            14 -> (obj as Throwable).printStackTrace()
            15 -> {
                // The element type is not checked by this cast, only when each group is read in
                // the loop; the menuParts of every group are concatenated in list order, and an
                // empty input gives an empty list.
                val list = obj as List<SortingGroup>
                val arrayList = ArrayList<Any?>()
                for (sortingGroup in list) {
                    arrayList.addAll(sortingGroup.menuParts)
                }
                return arrayList
            }
            16 -> ErrorLogger.log(obj as Throwable, null)
            // Keeps the awards that AppUtils.filterActiveAwards returns, then sorts them with
            // SortingComparator kind 22.
            17 -> return AppUtils.filterActiveAwards(obj as List<Award>).sortedWith(SortingComparator(22))
            // The autofill hint of the code digit at index obj: positions are one-based, so index
            // 0 gets "smsOTPCode1".
            18 -> return setOf(HintConstants.generateSmsOtpHintForCharacterPosition((obj as Int) + 1))
            19 -> {
                val activationFragment = obj as ActivationFragment
                // The activation code input gives haptic feedback first, then a REST error dialog
                // with a string resource is shown in the child fragment manager.
                activationFragment.binding.otpInput.performHapticFeedback(17)
                val dialog = DialogFactory.createDialog(DialogType.DIALOG_REST_ERROR, null, null, activationFragment.getString(2131952153))
                val fragmentManager = activationFragment.childFragmentManager
                try {
                    dialog.show(fragmentManager, "dialog")
                } catch (e: IllegalStateException) {
                    // The dialog is not shown when the fragment manager rejects it
                }
            }
            20 -> return (obj as TagCategory).tags
            21 -> return (obj as TagCategory.Tag).imageUrl
            22 -> return (obj as CustomisableProduct).tags
            // Returns the list unchanged, acting as an identity mapping.
            23 -> return obj as List<*>
            24 -> return (obj as TagCategory).tags
            25 -> return (obj as TagCategory.Tag).imageUrl
            // Ids 26 and 28 do the same thing; the argument must actually be a SignUpActivity, not
            // just any SignUpView, or the second cast fails.
            26 -> ((obj as SignUpView) as SignUpActivity).showDialog(DialogFactory.createDialog(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null))
            27 -> {
                val signUpActivity = (obj as SignUpView) as SignUpActivity
                signUpActivity.signUpFlowController.onRestoreState(signUpActivity.intent.extras)
            }
            28 -> ((obj as SignUpView) as SignUpActivity).showDialog(DialogFactory.createDialog(DialogType.DIALOG_FORM_INCOMPLETE, null, null, null))
            else -> AnalyticsTracker.logEvent("Referral_Code_Entered")
        }
        // Branches that return no value of their own all end here with Unit.
        return Unit
    }
}
