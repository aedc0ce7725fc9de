/*
 * Date, time, age and relative-duration labels, URL opening and an error dialog for the app's
 * screens. formatDayLabel falls back to formatDate, and formatDateRange joins two short formatTime
 * results. openUrl tries a PDF viewer, a non-browser app, a Custom Tabs browser and a plain VIEW
 * intent, in that order. It uses collectPackageNames to compare package sets and calls itself once
 * with useMethod2 set to reach the last fallback. No state is kept between calls; the formatters
 * read the default locale and the clock each time.
 */
package account.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.icu.number.NumberFormatter
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.net.Uri
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.core.net.toUri
import androidx.fragment.app.FragmentManager
import app.dialog3.CustomDialogFragment
import app.dialog3.DialogType
import app.maps.DialogFactory
import com.elnono.tenants.tenantname.R
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.Locale
import kotlin.math.abs

object UrlAndDateUtils {
    /**
     * Returns the distinct package names of the resolved activities, so an app with several
     * matching activities appears once and an empty list gives an empty set.
     */
    fun collectPackageNames(browsers: MutableList<ResolveInfo>): HashSet<String> {
        val packageNames = HashSet<String>()
        for (info in browsers) {
            val packageName: String = info.activityInfo.packageName
            packageNames.add(packageName)
        }
        return packageNames
    }

    /**
     * Whole years between the given date and now, from calendar fields only; a date after now
     * throws IllegalArgumentException.
     */
    fun getAge(dobInMillis: Calendar): Int {
        val today = Calendar.getInstance()

        // Ensure the dob is not in the future
        if (dobInMillis.after(today)) {
            throw IllegalArgumentException("Can't be born in the future")
        }

        var age = today.get(Calendar.YEAR) - dobInMillis.get(Calendar.YEAR)

        // Subtract one year if the dob day of the year is more than 3 days after today's or the birthday is still ahead this year
        if (dobInMillis.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) > 3 || dobInMillis.get(
                Calendar.MONTH
            ) > today.get(Calendar.MONTH)
        ) {
            age--
        } else if (dobInMillis.get(Calendar.MONTH) == today.get(Calendar.MONTH) && dobInMillis.get(
                Calendar.DAY_OF_MONTH
            ) > today.get(Calendar.DAY_OF_MONTH)
        ) {
            // Example: born 30 years ago on a day two days later in the same month, the year
            // difference is 30, the day-of-year difference is at most 3 and the months match, so
            // this branch drops the age to 29.
            age--
        }

        return age
    }

    /**
     * Chip mode shows day and short month, adding the year only outside the current calendar year;
     * otherwise the locale's LONG date style is used.
     */
    fun formatDate(dateObject: Date, chipMode: Boolean): String {
        return if (chipMode) {
            val calendar = GregorianCalendar().apply { time = dateObject }
            val template = if (Calendar.getInstance().get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                "d MMM"
            } else {
                "d MMM yyyy"
            }
            // getBestDateTimePattern rearranges the skeleton for the default locale, so the field
            // order follows the locale, not the template.
            SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), template), Locale.getDefault()).format(
                dateObject
            )
        } else {
            java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, Locale.getDefault()).format(dateObject)
        }
    }

    fun formatTime(dateObject: Date, chipMode: Boolean): String {
        return java.text.DateFormat.getTimeInstance(if (chipMode) java.text.DateFormat.SHORT else java.text.DateFormat.MEDIUM)
            .format(dateObject)
    }

    fun formatDateRange(start: Date, end: Date): String {
        // Only times of day are shown, so a range spanning days carries no date.
        return formatTime(start, true) + " - " + formatTime(end, true)
    }

    /**
     * Order: today string when day and year match; weekday name for 1 to 6 days ahead in the same
     * year; otherwise formatDate. Example: today is day 100, so day 103 gives 3 and a weekday,
     * while day 98 gives -2 and a date. A near day across the year boundary falls to the last
     * branch.
     */
    fun formatDayLabel(calendar: Calendar, resources: Resources, isChip: Boolean): String {
        val today = Calendar.getInstance()

        return if (calendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR) && calendar.get(Calendar.YEAR) == today.get(
                Calendar.YEAR
            )
        ) {
            resources.getString(R.string.today)
        } else if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            // An earlier day this year gives a negative difference and shows its date. A
            // day 3 days ahead shows its weekday name.
            if (calendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) in 1..6) {
                val format = DateFormat.getBestDateTimePattern(Locale.getDefault(), if (isChip) "E" else "EEEE")
                SimpleDateFormat(
                    format, Locale.getDefault()
                ).format(Date(calendar.timeInMillis))
            } else {
                formatDate(Date(calendar.timeInMillis), chipMode = isChip)
            }
        } else {
            formatDate(Date(calendar.timeInMillis), isChip)
        }
    }

    /**
     * Picks the unit from the absolute distance to now and truncates the count by integer
     * division. Example: 90 minutes is 5,400,000 ms, under a day but not under an hour, so the
     * short form shows 1 hour.
     */
    fun formatRelativeTime(date: Date, longFormat: Boolean): CharSequence {
        val now = System.currentTimeMillis()
        // abs drops direction; only the long form recovers past or future.
        val duration = abs(date.time - now)

        // Determine the unit magnitude based on duration
        val unitMagnitude = when {
            duration < 1000 -> 1L // Millisecond resolution
            duration < 60 * 1000 -> 1000L // Show seconds
            duration < 60 * 60 * 1000 -> 60 * 1000L // Show minutes
            duration < 24 * 60 * 60 * 1000 -> 60 * 60 * 1000L // Show hours
            // The largest product, 604,800,000, still fits in an Int, so these thresholds do not
            // overflow.
            duration < 7 * 24 * 60 * 60 * 1000 -> 24 * 60 * 60 * 1000L // Show days
            else -> 7 * 24 * 60 * 60 * 1000L // Show weeks
        }

        if (longFormat) {
            // Adds direction such as "2 hours ago", reporting no finer than the chosen unit; it
            // reads the clock again, so the unit was picked a moment earlier.
            return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), unitMagnitude, 0)
        } else {
            val unit: MeasureUnit
            val unitDuration: Long

            // Each divisor equals the threshold that chose it, so the count is at least 1, except
            // the millisecond case, where a 0 ms distance gives 0.
            when (unitMagnitude) {
                1L -> {
                    unit = MeasureUnit.MILLISECOND
                    unitDuration = duration
                }

                1000L -> {
                    unit = MeasureUnit.SECOND
                    unitDuration = duration / 1000 // Convert to seconds
                }

                60 * 1000L -> {
                    unit = MeasureUnit.MINUTE
                    unitDuration = duration / (60 * 1000) // Convert to minutes
                }

                60 * 60 * 1000L -> {
                    unit = MeasureUnit.HOUR
                    unitDuration = duration / (60 * 60 * 1000) // Convert to hours
                }

                24 * 60 * 60 * 1000L -> {
                    unit = MeasureUnit.DAY
                    unitDuration = duration / (24 * 60 * 60 * 1000) // Convert to days
                }

                else -> {
                    unit = MeasureUnit.WEEK
                    unitDuration = duration / (7 * 24 * 60 * 60 * 1000) // Convert to weeks
                }
            }

            // NumberFormatter from API 30, MeasureFormat with WIDE width below it; both spell the
            // unit out.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                NumberFormatter.withLocale(Locale.getDefault()).unitWidth(NumberFormatter.UnitWidth.FULL_NAME)
                    .unit(unit)
                    .format(unitDuration)
            } else {
                MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
                    .formatMeasures(
                        Measure(
                            unitDuration, unit
                        )
                    )
            }
        }
    }

    fun openUrl(context: Context, url: String, useMethod2: Boolean) {
        // The match is case-sensitive on the whole string, so a .PDF suffix or a query after .pdf
        // takes the other paths.
        if (url.endsWith(".pdf")) {
            val pdfIntent = Intent(context, PDFViewerActivity::class.java)
            pdfIntent.putExtra("pdf_uri", url)
            context.startActivity(pdfIntent)
            return
        }

        val uri = url.toUri()
        // From API 30 FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start throw
        // ActivityNotFoundException when only browsers handle the URL; the empty catch lets the
        // browser fallbacks run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val i = Intent(Intent.ACTION_VIEW, uri)
            i.addCategory(Intent.CATEGORY_BROWSABLE)
            i.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
            )
            try {
                context.startActivity(i)
                return
            } catch (e: ActivityNotFoundException) {
            }

        } else {
            // Below API 30 the check is done by hand: packages that resolve this URL minus
            // packages that resolve a bare http link.
            val pm = context.packageManager

            // Get all browsers that handle a generic http VIEW intent.
            var intent = Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null))
            var resolvedActivityList = pm.queryIntentActivities(intent, 0)

            val browserPackages = collectPackageNames(resolvedActivityList)
            intent = Intent(Intent.ACTION_VIEW, uri)
                .addCategory(Intent.CATEGORY_BROWSABLE)
            resolvedActivityList = pm.queryIntentActivities(intent, 0)
            val viewAppPackages = collectPackageNames(resolvedActivityList).toMutableSet()

            // Open in a non-browser app if one can handle the URL.
            viewAppPackages.removeAll(browserPackages)
            if (viewAppPackages.isNotEmpty()) {
                val i = Intent(Intent.ACTION_VIEW, uri)
                i.addCategory(Intent.CATEGORY_BROWSABLE)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(i)
                return
            }

        }

        // Takes the URL's handlers in the order the package manager lists them and uses the first
        // that also exposes a Custom Tabs service.
        if (!useMethod2) {
            val parsedUri = Uri.parse(url)
            val i = Intent(Intent.ACTION_VIEW, parsedUri)
            val list = context
                .packageManager
                .queryIntentActivities(i, PackageManager.MATCH_ALL)

            val packageNames = ArrayList<String?>()
            for (info in list) {
                val packageName = info.activityInfo.packageName
                if (packageName != null) {
                    packageNames.add(packageName)
                }
            }

            val serviceIntent = Intent(Intent.ACTION_VIEW, "http://".toUri())
            var packageName: String? = null

            val serviceIntentSearch = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            for (packageNameItem in packageNames) {
                serviceIntentSearch.setPackage(packageNameItem)
                if (context.packageManager.resolveService(serviceIntentSearch, 0) != null) {
                    packageName = packageNameItem
                    break
                }
            }

            // From API 30 package visibility can hide other apps from these queries, which the
            // warning points to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && packageName == null) {
                Log.w(
                    "CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName."
                )
            }

            // On any exception, or when no Custom Tabs package was found, the method calls itself
            // with useMethod2 set; the retry repeats the earlier checks and ends in the plain
            // intent branch, so it recurses at most once.
            if (packageName != null) try {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setSendToExternalDefaultHandlerEnabled(true)
                customTabsIntent.setShareIdentityEnabled(true)
                val builtIntent = customTabsIntent.build()
                val intentCTB = builtIntent.intent
                intentCTB.setPackage(packageName)
                intentCTB.data = parsedUri
                context.startActivity(intentCTB, builtIntent.startAnimationBundle)
                return
            } catch (e: Exception) {
                val message = "Failed to start browser for $url"
                val tag = "UrlOpenUtils"
                if (tag.isBlank()) {
                    Timber.e(e, message)
                } else {
                    Timber.tag(tag).e(e, message)
                }
                openUrl(context, url, true)
            } else {
                openUrl(context, url, true)
            }


        } else {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }


    fun showErrorDialog(title: String, question: String?, childFragmentManager: FragmentManager) {
        val activeDialogTypes = CustomDialogFragment.activeDialogTypes
        val dialog: CustomDialogFragment = DialogFactory.createDialog(
            DialogType.DIALOG_REST_ERROR, null, title,
            question
        )
        dialog.positiveAction = Runnable { dialog.dismiss() } // OK closes the message
        // FragmentManager throws IllegalStateException once state is saved; the error is dropped
        // and the dialog is then not shown.
        try {
            dialog.show(childFragmentManager, "dialog")
        } catch (_: IllegalStateException) {
        }
    }

}
