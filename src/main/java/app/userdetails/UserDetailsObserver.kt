/*
 * Applies one kind of view event per instance, chosen by type. Names are trimmed into the
 * presenter's states, the panel state shows or hides the delete-account button, and any other type
 * turns a Long of milliseconds into the edited birth date.
 */
package app.userdetails

import app.drawable.PanelState
import app.extensions.setVisibleOrGone
import java.util.Date

class UserDetailsObserver(val fragment: UserDetailsFragment, val type: Int): Function1<Any, Unit>{

    override fun invoke(p1: Any): Unit {
        when(type){

            0 -> {
                val user = fragment.presenter
                // Trimmed here, so leading and trailing spaces never count as a change from the
                // stored name.
                user.firstNameState.value = (p1 as String).trim()
            }

            1 -> {
                val user = fragment.presenter
                user.lastNameState.value = (p1 as String).trim()
            }
            2 -> {
                val binding = fragment.binding
                val isTrue = p1 as PanelState
                binding.deleteAccountBtn.setVisibleOrGone(isTrue != PanelState.OPEN)
            }
            else -> {
                val user = fragment.presenter
                user.dateOfBirthState.value = Date().apply { time = p1 as Long }
            }
        }
    }
}
