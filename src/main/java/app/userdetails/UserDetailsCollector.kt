/*
 * Pushes values from the presenter's flows into the user details views. The type chosen at
 * construction says which flow an instance serves and how the untyped value is cast, so a value of
 * the wrong type throws ClassCastException.
 */
package app.userdetails

import app.extensions.setVisibleOrGone
import app.util2.formatDate
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.databinding.FragmentUserDetailsBinding
import com.dorvono.peppersdk.model.users.User
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

class UserDetailsCollector(val fragment: UserDetailsFragment, val type: Int): FlowCollector<Any?>{

    override suspend fun emit(value: Any?) {
        when(type){

            0 -> {
                val binding = fragment.binding
                // Type 0 receives the combined flag that is true only when there are changes and
                // the names are valid.
                binding.confirmDetailsBtn.isEnabled = value as Boolean
            }

            1 ->{
                val addSecondarCredentialBtn: PepperButton = fragment.binding.addSecondaryCredentialBtn
                addSecondarCredentialBtn.setVisibleOrGone( value as Boolean)

            }

            2 -> {

                val titleResId = if (value as Boolean) {
                    R.string.add_2sc_credential_btn_value_link
                } else {
                    R.string.add_2sc_credential_btn_value
                }

                fragment.binding.addSecondaryCredentialBtn.text = fragment.getResourceManager().getString(titleResId)

            }
            3 -> {
                val binding: FragmentUserDetailsBinding = fragment.binding
                val user = value as User

                // Skipped while the fragment is not attached, so a user emitted after the fragment
                // detaches does not touch its views.
                if(fragment.isAdded) {
                    binding.run {
                        firstName.setText(user.firstName)
                        lastName.setText(user.lastName)
                        val memberNumber = user.externalLoyaltyMemberNumber
                        externalMemberNumberEt.setText(memberNumber)
                        // Clearing the key listener stops the member number field from taking
                        // typed input.
                        externalMemberNumberEt.keyListener = null
                        // The wrapper is hidden when the number is null, empty or only whitespace.
                        externalMemberNumberEtLay.setVisibleOrGone(!(memberNumber == null || memberNumber.isBlank()))
                    }
                }
            }

            4 -> {
                val binding: FragmentUserDetailsBinding = fragment.binding
                // A null date gives null text, which clears the field.
                binding.dateOfBirth.setText((value as Date?)?.formatDate(false))
            }

            else -> {
                val binding = fragment.binding
                // Any type other than 0 to 4 sets whether the date layout is enabled.
                binding.dateOfBirthLayout.isEnabled = value as Boolean
            }

        }
    }
}
