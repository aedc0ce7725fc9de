/*
 * Shows a date-of-birth picker that cannot go past today and enables the next button only when the
 * presenter accepts the picked date. setupViews styles the texts and button, wires the click
 * handler, and starts the picker at a "dob" date from the arguments or, failing that, today's
 * month and day 18 years back. It then sets the button state from the picker's initial date and
 * logs the start event.
 */
package app.onboarding

import app.analytics.AnalyticsTracker
import app.base.BaseFragmentContract
import app.coroutines.ClickHandler
import app.databinding.FragmentEnterDobBinding
import app.R
import app.util.BundleExtras
import java.util.Calendar
import java.util.Date

class EnterDobFragment : HiltBaseFragment<EnterDobFragment, DateOfBirthValidator, FragmentEnterDobBinding>(),
    BaseFragmentContract {
    override val screenName = "EnterDOBFragment"

    val nameLazy = lazy { getString(R.string.birth_date_picker_title) }
    override val activityTitle: String
        get() = nameLazy.value as String

    val viewContract = this

    val dateChangeListener = HapticDateListener(this)

    override fun createBindingFactory() = FragmentEnterDobBindingInflater
    override fun createViewContract(): BaseFragmentContract = viewContract

    override fun setupViews() {
        binding.titleText.setTextColor(uiDecorator.palette.textColor)
        binding.subtitleText.setTextColor(uiDecorator.palette.textColor)
        uiDecorator.applyButtonColors(binding.nextButton)
        binding.nextButton.setOnClickListener(ClickHandler(26, this))

        // A null bundle, or no "dob" entry in it, gives null, which leads to the default start
        // date below.
        val initialDobDate = arguments?.let { BundleExtras.getSerializable(it, "dob", Date::class.java) as Date? }
        val calendar = Calendar.getInstance()
        val today = calendar.timeInMillis

        // Dates after today cannot be picked; days and months later than today are blocked only
        // within the current year.
        binding.picker.maxDate = today

        if (initialDobDate == null) {
            // Only the year is moved back. For example, if today's year were 2030, the picker
            // would start at the same month and day in 2012.
            val minusEighteenYears = calendar.get(Calendar.YEAR) - 18
            binding.picker.init(minusEighteenYears, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),dateChangeListener)
        } else {
            calendar.time = initialDobDate
            binding.picker.init(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                dateChangeListener
            )
        }

        // This runs after init, so the check reads the initial date and not the picker's default.
        updateNextButtonState()
        AnalyticsTracker.logEvent("PreLogin_DOB_Started")
    }

    fun updateNextButtonState() {
        binding.nextButton.isEnabled = presenter.isDateValid(
            binding.picker.dayOfMonth,
            binding.picker.month,
            binding.picker.year
        )
    }

}
