package app.userdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.response.AppUtils
import com.dorvono.peppersdk.model.users.User
import com.elnono.base.ui.custom_views.PepperButton
import com.elnono.base.ui.custom_views.PepperTextView
import com.elnono.tenants.tenantname.databinding.FragmentUserDetailsBinding
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout
import java.text.DateFormat
import java.util.Date

/** What makes a screen's view binding, as the details screen returns it. */
typealias BindingInflater<VB> = (LayoutInflater, ViewGroup?, Boolean) -> VB

/**
 * The details screen's views (FragmentUserDetailsBinding) under the names UserDetailsFragment
 * reads them by: the save and cancel buttons, the name, birth date and phone fields with their
 * layouts, and the change-password link.
 */
class UserDetailsViews(val binding: FragmentUserDetailsBinding) {
    val root: CoordinatorLayout get() = binding.rootView
    val saveButton: PepperButton get() = binding.confirmDetailsBtn
    val cancelButton: PepperButton get() = binding.cancelButton
    val firstNameLayout: PepperTextInputLayout get() = binding.firstNameLayout
    val firstNameInput: PepperEditText get() = binding.firstName
    val lastNameLayout: PepperTextInputLayout get() = binding.lastNameLayout
    val lastNameInput: PepperEditText get() = binding.lastName
    val dateLayout: PepperTextInputLayout get() = binding.dateOfBirthLayout
    val dateInput: PepperEditText get() = binding.dateOfBirth
    val phoneLayout: PepperTextInputLayout get() = binding.phoneLayout
    val phoneInput: PepperEditText get() = binding.phoneInput
    val textLink: PepperTextView get() = binding.textLink
}

/** The phone number shown on the details screen: the user's mobile credential, if any. */
val User.phone: String?
    get() = mobileNumber

/** Shows [date] in the user's locale (medium date style), or empties the field when null. */
fun EditText.setText(date: Date?) {
    setText(date?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) })
}

/** The keyboard helpers under the name the details screen calls them by. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(view: android.view.View) = AppUtils.hideKeyboard(view)
}
