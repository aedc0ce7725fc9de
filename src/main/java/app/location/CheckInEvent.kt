package app.location

import com.dorvono.peppersdk.model.checkin.CheckIn

/**
 * Posted when the stored check-in changes: the new check-in, or null after checking out.
 */
class CheckInEvent(val checkIn: CheckIn?)
