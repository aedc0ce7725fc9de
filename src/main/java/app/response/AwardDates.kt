@file:JvmName("AwardDates")

package app.response

import com.dorvono.peppersdk.model.awards.AwardDateTimeRestriction
import java.util.Calendar

/** When the award becomes usable, as a Calendar; null when the restriction has no start date. */
val AwardDateTimeRestriction.startCalendar: Calendar?
    get() = startDate?.let { wrapper -> Calendar.getInstance().also { it.time = wrapper.date } }
