package app.signin

import java.util.Date

// Pushes values from the form's inputs into the view model: kind 0 takes the entered text, any other kind a picked date in milliseconds.
class ValueSinkLambda(private val fragment: GoogleSignInFragment, private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts value to the type its kind expects, so a wrong type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val s: String = value as String
                val viewModel: GoogleSignInViewModel = fragment.requireViewModel() as GoogleSignInViewModel
                viewModel.nameFlow.value = s
            }
            else -> {
                val l: Long = value as Long
                val vm: GoogleSignInViewModel = fragment.requireViewModel() as GoogleSignInViewModel
                // setTime replaces the current time, so the Date equals exactly l milliseconds
                // since the epoch; 0 gives the epoch itself.
                val date: Date = Date()
                date.setTime(l)
                vm.birthDateFlow.value = date
            }
        }
        return Unit
    }
}
